/*
 * Base of every answer; unknown JSON fields are dropped, and missing ones stay null.
 */
package com.obrotec.service.response;

/**
 * The one shape of every answer: the server's status ("ok", "error", or "server.netover" when it
 * can't be reached), its errorCode, and its data.
 */
public class Result<T> {
	public String status;
	public String errorCode;
	public T data;
}
