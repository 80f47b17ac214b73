/*
 * Answer of ride/getCoupon: status, errorCode and data that stays untyped.
 */
package com.obrotec.service.response;

public class CouponResult extends Result<Object> {
}
