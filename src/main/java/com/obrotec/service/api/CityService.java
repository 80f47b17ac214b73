/*
 * One parameterless POST to city/getCityInfo, returning a CityInfo result.
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.service.response.CityInfo;

public class CityService extends BaseService {

	public CityService(Context context) {
		super(context);
	}

	public CityInfo getCityInfo() {
		return post("city/getCityInfo", CityInfo.class);
	}
}
