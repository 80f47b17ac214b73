/*
 * A stand-in for the app's server, not the real one: it keeps users, sessions, orders and settings
 * in memory, starting from stubs/standin/data.json, and serves the content lists of that file.
 * Every call is a POST of form parameters to /service/method, answered with
 * {"status", "errorCode", "data"}.
 */
package standin;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unchecked")
public class StandInServer {
	private static final ObjectMapper json = new ObjectMapper();
	private static final List<String> needsUser = Arrays.asList("account/getAccount",
			"account/getProfile", "account/saveConfig", "account/getSettings", "order/submitOrder",
			"order/queryRecords", "ride/submitPayment", "ride/getPaidStatus", "coupon/checkStatus",
			"coupon/getUserCenter", "shop/getHistory", "shop/getTrips");
	private final HttpServer server;
	private final List<Map<String, Object>> users;
	private final List<Map<String, Object>> orders;
	private final Map<String, List<Map<String, Object>>> content;
	private final Map<String, Map<String, Object>> sessions = new HashMap<String, Map<String, Object>>();

	public StandInServer(int port) throws IOException {
		Map<String, Object> data = json.readValue(new File("stubs/standin/data.json"), Map.class);
		users = (List<Map<String, Object>>) data.get("users");
		orders = (List<Map<String, Object>>) data.get("orders");
		content = (Map<String, List<Map<String, Object>>>) data.get("content");
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		Map<String, String> params = new HashMap<String, String>();
		String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : form.split("&")) {
			String[] nameValue = pair.split("=", 2);
			if (nameValue.length == 2) {
				params.put(URLDecoder.decode(nameValue[0], "UTF-8"),
						URLDecoder.decode(nameValue[1], "UTF-8"));
			}
		}
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		Map<String, Object> user = cookie == null ? null : sessions.get(cookie.replaceAll(
				".*sid=([^;]*).*", "$1"));
		Map<String, Object> answer = new LinkedHashMap<String, Object>();
		answer.put("status", "ok");
		if (user == null && needsUser.contains(path)) {
			answer.put("status", "error");
			answer.put("errorCode", "user.notlogin");
		} else {
			try {
				answer.put("data", answer(path, params, user, exchange));
			} catch (IllegalStateException e) {
				answer.put("status", "error");
				answer.put("errorCode", e.getMessage());
			}
		}
		byte[] body = json.writeValueAsBytes(answer);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private Object answer(String path, Map<String, String> params, Map<String, Object> user,
			HttpExchange exchange) {
		switch (path) {
		case "account/login":
		case "account/loginByParams":
			Map<String, Object> found = find(users, "phone", params.get("account"));
			if (found == null || !found.get("password").equals(params.get("password"))) {
				throw new IllegalStateException("account.password");
			}
			String sid = UUID.randomUUID().toString();
			sessions.put(sid, found);
			exchange.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
			return map("token", sid, "phone", found.get("phone"));
		case "account/register":
			if (find(users, "phone", params.get("phone")) != null) {
				throw new IllegalStateException("account.exists");
			}
			users.add(map("userId", String.valueOf(users.size() + 1), "phone", params.get("phone"),
					"password", params.get("password")));
			return map("phone", params.get("phone"));
		case "account/getAccount":
		case "account/getProfile":
			Map<String, Object> account = new HashMap<String, Object>(user);
			account.remove("password");
			account.remove("settings");
			return account;
		case "account/saveConfig":
			user.put("settings", params);
			return params;
		case "account/getSettings":
			return user.get("settings");
		case "order/submitOrder":
			Map<String, Object> order = new HashMap<String, Object>(params);
			order.put("orderId", String.valueOf(orders.size() + 1));
			order.put("userId", user.get("userId"));
			order.put("paid", "no");
			orders.add(order);
			return order;
		case "ride/submitPayment":
			Map<String, Object> paid = find(ordersOf(user, null), "orderId", params.get("orderId"));
			if (paid == null) {
				throw new IllegalStateException("order.notfound");
			}
			paid.put("paid", "yes");
			return paid;
		case "ride/getPaidStatus":
			return map("count", ordersOf(user, params.get("paid")).size());
		case "coupon/getUserCenter":
			return map("count", ordersOf(user, null).size());
		case "coupon/checkStatus":
			Map<String, Object> checked = find(ordersOf(user, null), "orderId", params.get("orderId"));
			return checked != null && checked.get("userId").equals(params.get("userId")) ? checked
					: null;
		case "shop/getHistory":
			return ordersOf(user, "yes");
		case "order/queryRecords":
		case "shop/getTrips":
			return ordersOf(user, null);
		case "bike/queryNearby":
			List<Map<String, Object>> nearby = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> bike : content.get(path)) {
				if (metres(Double.parseDouble(params.get("latitude")),
						Double.parseDouble(params.get("longitude")),
						((Number) bike.get("latitude")).doubleValue(),
						((Number) bike.get("longitude")).doubleValue()) <= 1000) {
					nearby.add(bike);
				}
			}
			return nearby;
		default:
			if (!content.containsKey(path)) {
				throw new IllegalStateException("unknown.method");
			}
			List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
			for (Map<String, Object> item : content.get(path)) {
				boolean matches = true;
				for (Map.Entry<String, String> param : params.entrySet()) {
					if (item.containsKey(param.getKey())) {
						matches &= param.getValue().equals(String.valueOf(item.get(param.getKey())));
					}
				}
				if (matches) {
					items.add(item);
				}
			}
			return items;
		}
	}

	private List<Map<String, Object>> ordersOf(Map<String, Object> user, String paid) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> order : orders) {
			if (order.get("userId").equals(user.get("userId"))
					&& (paid == null || paid.equals(order.get("paid")))) {
				found.add(order);
			}
		}
		return found;
	}

	private static Map<String, Object> find(List<Map<String, Object>> items, String field, Object value) {
		for (Map<String, Object> item : items) {
			if (item.get(field).equals(value)) {
				return item;
			}
		}
		return null;
	}

	private static Map<String, Object> map(Object... namesAndValues) {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		for (int i = 0; i < namesAndValues.length; i += 2) {
			map.put((String) namesAndValues[i], namesAndValues[i + 1]);
		}
		return map;
	}

	/** Metres between two points, flat-earth: good for the short distances asked. */
	private static double metres(double lat1, double lon1, double lat2, double lon2) {
		return 111195 * Math.hypot(lat2 - lat1, (lon2 - lon1) * Math.cos(Math.toRadians(lat1)));
	}
}
