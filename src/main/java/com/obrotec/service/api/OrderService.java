/*
 * Posts caller-built parameter lists to the order paths unchanged; nothing here checks the names,
 * so they must be ones the server expects.
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.service.response.OrderResult;
import com.obrotec.service.response.RecordsResult;

import java.util.List;

import org.apache.http.NameValuePair;

public class OrderService extends BaseService {

	public OrderService(Context context) {
		super(context);
	}

	public OrderResult submitOrder(List<NameValuePair> params) {
		return post("order/submitOrder", OrderResult.class, params);
	}

	public RecordsResult queryRecords(List<NameValuePair> params) {
		return post("order/queryRecords", RecordsResult.class, params);
	}
}
