/*
 * Answer of order/queryRecords, with its data kept as an untyped object.
 */
package com.obrotec.service.response;

public class RecordsResult extends Result<Object> {
}
