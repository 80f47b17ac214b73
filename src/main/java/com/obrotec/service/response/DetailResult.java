/*
 * Answer of shop/fetchDetail; data holds maps, lists or plain scalars.
 */
package com.obrotec.service.response;

public class DetailResult extends Result<Object> {
}
