/*
 * Answer of shop/getBikeInfo, with data left as an untyped object.
 */
package com.obrotec.service.response;

public class BikeInfoResult extends Result<Object> {
}
