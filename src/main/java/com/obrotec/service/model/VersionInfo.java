/*
 * Release details: whether current, its name, a description, and the download address.
 */
package com.obrotec.service.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {
	public boolean isLatest;
	public String versionName;
	public String description;
	public String downloadUrl;
}
