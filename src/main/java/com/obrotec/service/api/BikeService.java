/*
 * Asks the server for what lies near a point, sending latitude and longitude as decimal strings,
 * e.g. 31.2 becomes "31.2".
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.service.response.NearbyResult;

public class BikeService extends BaseService {

	public BikeService(Context context) {
		super(context);
	}

	public NearbyResult queryNearby(double latitude, double longitude) {
		return post("bike/queryNearby", NearbyResult.class, "latitude", String.valueOf(latitude),
				"longitude", String.valueOf(longitude));
	}
}
