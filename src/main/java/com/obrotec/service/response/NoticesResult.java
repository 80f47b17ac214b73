/*
 * Answer of ride/getNotices; its data is left as untyped JSON values.
 */
package com.obrotec.service.response;

public class NoticesResult extends Result<Object> {
}
