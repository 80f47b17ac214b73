/*
 * A process-wide singleton over the private preferences file "config". Each getter reads the JSON
 * string stored under its own key and maps it with JacksonMapper onto the matching type. Nothing
 * here writes, so a key never stored gives null.
 */
package com.obrotec.common.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.obrotec.service.response.CacheConfig;
import com.obrotec.service.response.PreferenceResult;
import com.obrotec.service.response.RideRecord;
import com.obrotec.service.response.StorageInfo;
import com.obrotec.service.response.UpdateInfo;

import desire.JacksonMapper;

/**
 * What the app keeps locally: JSON under each getter's name in the SharedPreferences "config".
 */
public class ConfigStorage {
	private static ConfigStorage instance;
	private SharedPreferences preferences;

	private ConfigStorage(Context context) {
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	public static synchronized ConfigStorage getInstance(Context context) {
		if (instance == null) {
			// The application context is kept rather than the caller's, so the singleton holds no
			// Activity alive.
			instance = new ConfigStorage(context.getApplicationContext());
		}
		return instance;
	}

	private <T> T read(String name, Class<T> type) {
		String json = preferences.getString(name, null);
		// A missing key returns null without parsing; a stored string that doesn't parse into the
		// type makes fromJson throw IllegalArgumentException.
		return json == null ? null : JacksonMapper.fromJson(json, type);
	}

	public PreferenceResult getPreference() {
		return read("preference", PreferenceResult.class);
	}

	public CacheConfig getCacheConfig() {
		return read("cacheConfig", CacheConfig.class);
	}

	public StorageInfo getStorage() {
		return read("storage", StorageInfo.class);
	}

	public UpdateInfo getUpdateInfo() {
		return read("updateInfo", UpdateInfo.class);
	}

	public RideRecord getRideRecord() {
		return read("rideRecord", RideRecord.class);
	}
}
