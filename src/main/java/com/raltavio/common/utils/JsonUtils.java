/*
 * Reads values from org.json objects without throwing: a missing key or a value that can't be
 * converted yields null, an empty string or the caller's default, while obj itself must be
 * non-null.
 */
package com.raltavio.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

	public static JSONArray getArray(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getJSONArray(key);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	public static JSONObject getChild(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getJSONObject(key);
			} catch (JSONException e) {
				return null;
			}
		}
		return null;
	}

	/**
	 * A malformed string is logged through Logger and gives null.
	 */
	public static JSONObject getObj(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			Logger.e(e);
			return null;
		}
	}

	public static double getVal(JSONObject obj, String key, double defaultVal) {
		if (obj.has(key)) {
			try {
				return obj.getDouble(key);
			} catch (JSONException e) {
			}
		}
		return defaultVal;
	}

	/**
	 * org.json converts where it can: a numeric string "42" reads as 42, and 3.9 truncates to 3.
	 */
	public static int getVal(JSONObject obj, String key, int defaultVal) {
		if (obj.has(key)) {
			try {
				return obj.getInt(key);
			} catch (JSONException e) {
			}
		}
		return defaultVal;
	}

	public static long getVal(JSONObject obj, String key, long defaultVal) {
		if (obj.has(key)) {
			try {
				return obj.getLong(key);
			} catch (JSONException e) {
			}
		}
		return defaultVal;
	}

	/**
	 * Non-string values come back as their text, e.g. 5 becomes "5".
	 */
	public static String getVal(JSONObject obj, String key) {
		if (obj.has(key)) {
			try {
				return obj.getString(key);
			} catch (JSONException e) {
			}
		}
		return "";
	}

}
