/*
 * Answer of account/getProfile, which is always posted without any parameters.
 */
package com.obrotec.service.response;

public class ProfileResult extends Result<Object> {
}
