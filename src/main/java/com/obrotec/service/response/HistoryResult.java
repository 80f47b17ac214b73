/*
 * Answer of shop/getHistory; its data is left as untyped JSON values.
 */
package com.obrotec.service.response;

public class HistoryResult extends Result<Object> {
}
