/*
 * Empty Serializable model; it carries no fields at all.
 */
package com.obrotec.service.model;

import java.io.Serializable;

public class Payment implements Serializable {
}
