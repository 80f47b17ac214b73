/*
 * Coupon calls: checkStatus sends userId and orderId as one form pair each, and getUserCenter
 * passes the caller's list through, with its answer's data parsed into a Count.
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.service.response.StatusResult;
import com.obrotec.service.response.UserCenterResult;

import java.util.List;

import org.apache.http.NameValuePair;

public class CouponService extends BaseService {

	public CouponService(Context context) {
		super(context);
	}

	public StatusResult checkStatus(String userId, String orderId) {
		return post("coupon/checkStatus", StatusResult.class, "userId", userId, "orderId", orderId);
	}

	public UserCenterResult getUserCenter(List<NameValuePair> params) {
		return post("coupon/getUserCenter", UserCenterResult.class, params);
	}
}
