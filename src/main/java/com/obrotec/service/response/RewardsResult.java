/*
 * Answer of ride/getRewards, with its data kept as an untyped object.
 */
package com.obrotec.service.response;

public class RewardsResult extends Result<Object> {
}
