/*
 * Loads ct108config.json from the class path once, on the first getInstance call, into one
 * JSONObject that every getter reads. Each getter falls back to a default or null, so a missing
 * key never throws.
 */
package com.ct108.sdk.common;

import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The plug-in's configuration, read once from ct108config.json on the class path, so that it can
 * be read before any Context exists.
 */
public class ConfigReader {
	private static ConfigReader instance = null;
	private JSONObject config = new JSONObject();

	private ConfigReader() {
		try {
			InputStream in = ConfigReader.class.getResourceAsStream("/ct108config.json");
			// useDelimiter("\\A") makes the whole stream one token, so next() returns the entire
			// file. An empty file makes next() throw; like a missing file or bad JSON, that leaves
			// config as the empty object set above.
			config = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static synchronized ConfigReader getInstance() {
		if (instance == null) {
			instance = new ConfigReader();
		}
		return instance;
	}

	public JSONObject getUserSDK() {
		return config.optJSONObject("UserSDK");
	}

	public String getUsingSDKName() {
		return JSONHelper.getJSONString(config, "UsingSDK", "tcy");
	}

	public String getSmsPay() {
		JSONObject userSdk = getUserSDK();
		return userSdk == null ? null : JSONHelper.getJSONString(userSdk, "sms", null);
	}

	public JSONArray getSmsPayWays() {
		return config.optJSONArray("SmsPayWays");
	}

	public JSONArray getPayWays() {
		return config.optJSONArray("PayWays");
	}

	public int isMusicEnabled() {
		return JSONHelper.getJSONInt(config, "MusicEnabled");
	}
}
