/*
 * Answer of bike/queryNearby for one latitude and longitude pair.
 */
package com.obrotec.service.response;

public class NearbyResult extends Result<Object> {
}
