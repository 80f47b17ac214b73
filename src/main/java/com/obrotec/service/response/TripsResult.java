/*
 * Answer of shop/getTrips, with its data kept as an untyped object.
 */
package com.obrotec.service.response;

public class TripsResult extends Result<Object> {
}
