/*
 * Answer of ride/getPromotions, with its data kept as an untyped object.
 */
package com.obrotec.service.response;

public class PromotionsResult extends Result<Object> {
}
