/*
 * Read from local config under "updateInfo", shaped like a server answer.
 */
package com.obrotec.service.response;

public class UpdateInfo extends Result<Object> {
}
