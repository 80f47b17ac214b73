/*
 * Answer of account/register, which sends a phone, password and code.
 */
package com.obrotec.service.response;

public class RegisterResult extends Result<Object> {
}
