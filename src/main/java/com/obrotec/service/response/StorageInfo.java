/*
 * Read from local config under "storage", shaped like a server answer.
 */
package com.obrotec.service.response;

public class StorageInfo extends Result<Object> {
}
