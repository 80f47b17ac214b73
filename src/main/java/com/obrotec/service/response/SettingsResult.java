/*
 * Answer of account/getSettings, which is posted without any parameters.
 */
package com.obrotec.service.response;

public class SettingsResult extends Result<Object> {
}
