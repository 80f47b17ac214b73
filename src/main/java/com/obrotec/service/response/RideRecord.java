/*
 * Read from local config under "rideRecord", shaped like a server answer.
 */
package com.obrotec.service.response;

public class RideRecord extends Result<Object> {
}
