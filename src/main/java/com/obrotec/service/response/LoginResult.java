/*
 * Answer of account/login and loginByParams; LoginTask branches on its status.
 */
package com.obrotec.service.response;

public class LoginResult extends Result<Object> {
}
