/*
 * Read from local config under "cacheConfig", in the same shape as answers.
 */
package com.obrotec.service.response;

public class CacheConfig extends Result<Object> {
}
