/*
 * Answer of coupon/getUserCenter, whose data is parsed into a Count.
 */
package com.obrotec.service.response;

public class UserCenterResult extends Result<Count> {
}
