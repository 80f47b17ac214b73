/*
 * Answer of order/submitOrder, whose data is not given a fixed type.
 */
package com.obrotec.service.response;

public class OrderResult extends Result<Object> {
}
