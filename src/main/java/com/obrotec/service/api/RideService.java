/*
 * Ride calls, each one POST through BaseService. Only getCoupon builds its own form, from the
 * token; the rest pass the caller's list or nothing. getPaidStatus gets its data parsed into a
 * Count, while the others leave data as an untyped Object that Jackson fills with maps, lists or
 * plain values.
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.service.response.CouponResult;
import com.obrotec.service.response.FaqResult;
import com.obrotec.service.response.NoticesResult;
import com.obrotec.service.response.PaidStatusResult;
import com.obrotec.service.response.PaymentResult;
import com.obrotec.service.response.PromotionsResult;
import com.obrotec.service.response.RewardsResult;

import java.util.List;

import org.apache.http.NameValuePair;

public class RideService extends BaseService {

	public RideService(Context context) {
		super(context);
	}

	public PaymentResult submitPayment(List<NameValuePair> params) {
		return post("ride/submitPayment", PaymentResult.class, params);
	}

	public CouponResult getCoupon(String token) {
		// A null token is left out of the form, since BaseService skips null values.
		return post("ride/getCoupon", CouponResult.class, "token", token);
	}

	public RewardsResult getRewards(List<NameValuePair> params) {
		return post("ride/getRewards", RewardsResult.class, params);
	}

	public PromotionsResult getPromotions(List<NameValuePair> params) {
		return post("ride/getPromotions", PromotionsResult.class, params);
	}

	public NoticesResult getNotices(List<NameValuePair> params) {
		return post("ride/getNotices", NoticesResult.class, params);
	}

	public PaidStatusResult getPaidStatus(List<NameValuePair> params) {
		return post("ride/getPaidStatus", PaidStatusResult.class, params);
	}

	public FaqResult getFaq() {
		return post("ride/getFaq", FaqResult.class);
	}
}
