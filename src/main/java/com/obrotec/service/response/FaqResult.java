/*
 * Answer of ride/getFaq, which is always posted with no parameters.
 */
package com.obrotec.service.response;

public class FaqResult extends Result<Object> {
}
