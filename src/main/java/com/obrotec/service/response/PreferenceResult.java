/*
 * Read from local config under "preference", in the same answer shape.
 */
package com.obrotec.service.response;

public class PreferenceResult extends Result<Object> {
}
