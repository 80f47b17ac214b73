/*
 * Number payload of paid-status and user-center answers; a missing count reads as zero.
 */
package com.obrotec.service.response;

public class Count {
	public int count;
}
