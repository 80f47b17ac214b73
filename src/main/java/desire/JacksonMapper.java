/*
 * One configured ObjectMapper, shared by every caller, which Jackson allows once it is set up. The
 * String reader wraps parse errors in IllegalArgumentException, while the stream reader lets them
 * propagate for BaseService to catch.
 */
package desire;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.InputStream;
import java.util.HashMap;

/**
 * One Jackson ObjectMapper for the app; unknown JSON fields are ignored.
 */
public class JacksonMapper {
	private static final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> json2HashMap(String json) {
		return fromJson(json, HashMap.class);
	}

	public static <T> T fromJson(String json, Class<T> type) {
		try {
			return mapper.readValue(json, type);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
	}

	public static <T> T fromJson(InputStream in, Class<T> type) throws Exception {
		return mapper.readValue(in, type);
	}

	@SuppressWarnings("unchecked")
	public static HashMap<String, Object> toMap(Object value) {
		// convertValue turns a bean's public fields into a name-to-value map, e.g. an
		// AccountConfig becomes pushEnabled and city entries.
		return mapper.convertValue(value, HashMap.class);
	}
}
