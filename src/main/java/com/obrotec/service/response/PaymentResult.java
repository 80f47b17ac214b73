/*
 * Answer of ride/submitPayment; its data is left as untyped JSON values.
 */
package com.obrotec.service.response;

public class PaymentResult extends Result<Object> {
}
