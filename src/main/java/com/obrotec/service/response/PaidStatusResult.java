/*
 * Answer of ride/getPaidStatus, whose data is parsed into a Count.
 */
package com.obrotec.service.response;

public class PaidStatusResult extends Result<Count> {
}
