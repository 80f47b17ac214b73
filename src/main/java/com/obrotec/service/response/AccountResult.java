/*
 * Answer of account/getAccount; its data is left as untyped JSON values.
 */
package com.obrotec.service.response;

public class AccountResult extends Result<Object> {
}
