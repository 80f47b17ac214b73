/*
 * Answer of coupon/checkStatus, and of account/saveConfig, whose result is discarded.
 */
package com.obrotec.service.response;

public class StatusResult extends Result<Object> {
}
