/*
 * Answer of city/getCityInfo; data stays whatever JSON value arrives.
 */
package com.obrotec.service.response;

public class CityInfo extends Result<Object> {
}
