/*
 * Answer of shop/getDeposit, with data mapped to plain Java values.
 */
package com.obrotec.service.response;

public class DepositResult extends Result<Object> {
}
