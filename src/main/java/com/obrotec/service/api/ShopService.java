/*
 * Shop calls: three take single strings that become one or two form pairs, and two pass a caller's
 * list. All go through BaseService, so each request carries whatever session cookies earlier
 * answers set.
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.service.response.BikeInfoResult;
import com.obrotec.service.response.DepositResult;
import com.obrotec.service.response.DetailResult;
import com.obrotec.service.response.HistoryResult;
import com.obrotec.service.response.TripsResult;

import java.util.List;

import org.apache.http.NameValuePair;

public class ShopService extends BaseService {

	public ShopService(Context context) {
		super(context);
	}

	public BikeInfoResult getBikeInfo(String key) {
		return post("shop/getBikeInfo", BikeInfoResult.class, "key", key);
	}

	public DetailResult fetchDetail(String key, String status) {
		// E.g. fetchDetail("k1", "done") posts "key=k1&status=done"; a null status drops that
		// pair.
		return post("shop/fetchDetail", DetailResult.class, "key", key, "status", status);
	}

	public DepositResult getDeposit(String token) {
		return post("shop/getDeposit", DepositResult.class, "token", token);
	}

	public HistoryResult getHistory(List<NameValuePair> params) {
		return post("shop/getHistory", HistoryResult.class, params);
	}

	public TripsResult getTrips(List<NameValuePair> params) {
		return post("shop/getTrips", TripsResult.class, params);
	}
}
