/*
 * Holds one CookieManager for the whole process: BaseService calls addCookies before writing a
 * request and keepCookies after reading the answer, and clear drops every stored cookie.
 */
package com.obrotec.common.helper;

import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP session with the server: the cookies of every answer, sent again with each request.
 */
public class SessionHelper {
	private static final CookieManager cookies = new CookieManager();

	public static void addCookies(HttpURLConnection conn) throws Exception {
		// CookieManager.get builds the cookie request headers from stored cookies matching this
		// URI, so one header name may carry several values.
		Map<String, List<String>> headers = cookies.get(conn.getURL().toURI(),
				new HashMap<String, List<String>>());
		for (Map.Entry<String, List<String>> header : headers.entrySet()) {
			for (String value : header.getValue()) {
				conn.addRequestProperty(header.getKey(), value);
			}
		}
	}

	public static void keepCookies(HttpURLConnection conn) throws Exception {
		// getHeaderFields holds every response header; CookieManager keeps only the cookie ones,
		// under its default policy of accepting those from the original server.
		cookies.put(conn.getURL().toURI(), conn.getHeaderFields());
	}

	public static void clear() {
		cookies.getCookieStore().removeAll();
	}
}
