/*
 * Both post overloads end in the list one, which encodes the pairs as a UTF-8 form body, opens
 * server_url + path, adds the stored cookies, writes the body, parses the reply into the requested
 * type and then stores the reply's cookies. Every exception, from the connection, an error HTTP
 * status or parsing, ends in a freshly built result, so callers get an object back and never an
 * exception.
 */
package com.obrotec.service.api;

import android.content.Context;

import com.obrotec.R;
import com.obrotec.common.helper.SessionHelper;
import com.obrotec.service.response.Result;

import desire.JacksonMapper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The request helper every service goes through: POSTs form parameters to server_url + path with
 * the session's cookies and maps the JSON answer onto the result type. When the server can't be
 * reached or answers no JSON, the result has status "server.netover".
 */
public class BaseService {
	protected Context context;

	public BaseService(Context context) {
		this.context = context;
	}

	/** The pairs name1, value1, name2, value2... as a parameter list. */
	public static List<NameValuePair> params(String... namesAndValues) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Expects an even count, name at i and value at i + 1: ("a","1","b","2") gives a=1 and
		// b=2, and an odd count throws ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			params.add(new BasicNameValuePair(namesAndValues[i], namesAndValues[i + 1]));
		}
		return params;
	}

	protected <T extends Result<?>> T post(String path, Class<T> type, String... namesAndValues) {
		return post(path, type, params(namesAndValues));
	}

	protected <T extends Result<?>> T post(String path, Class<T> type, List<NameValuePair> params) {
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : params) {
				if (pair.getValue() == null) {
					continue;
				}
				// The separator goes before every pair but the first, and URLEncoder turns a space
				// into '+', so a=1 and b="x y" give "a=1&b=x+y".
				form.append(form.length() > 0 ? "&" : "")
						.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(
					context.getString(R.string.server_url) + path).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			SessionHelper.addCookies(conn);
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// getInputStream throws for an error HTTP status, which lands in the catch like a
			// network failure.
			InputStream in = conn.getInputStream();
			T result = JacksonMapper.fromJson(in, type);
			in.close();
			// Cookies are stored only after a successful parse, so a failed answer leaves the
			// session as it was.
			SessionHelper.keepCookies(conn);
			return result;
		} catch (Exception e) {
			try {
				// Needs every result type to have a no-argument constructor; a missing one becomes
				// IllegalStateException.
				T result = type.getDeclaredConstructor().newInstance();
				result.status = "server.netover";
				return result;
			} catch (Exception impossible) {
				throw new IllegalStateException(impossible);
			}
		}
	}
}
