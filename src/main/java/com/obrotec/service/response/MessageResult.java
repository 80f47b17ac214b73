/*
 * Answer of account/getMessage, with data kept as an untyped object.
 */
package com.obrotec.service.response;

public class MessageResult extends Result<Object> {
}
