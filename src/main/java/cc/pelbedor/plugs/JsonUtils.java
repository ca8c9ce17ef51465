package cc.pelbedor.plugs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {


    /**
     * Gives null instead of throwing when the text is not a JSON object.
     */
    public static JSONObject getObj(String json) {
        JSONObject object = null;
        try {
            object = new JSONObject(json);
        } catch (JSONException e) {
        }
        return object;
    }

    // Splits "key=value&key=value" into a map; pieces without '=' go under the empty key
    public static Map parseData(String data) {
        Map dictionary = new HashMap();
        // Example: "a=1&b=x=y&c" gives a→1, b→x=y and ""→c, splitting only at the first '='. An
        // empty string gives one entry, "" → "".
        String[] values = data.split("&");
        for (String keyValues : values) {
            int inx = keyValues.indexOf("=");
            if (inx != -1) {
                String key = keyValues.substring(0, inx);
                String value = keyValues.substring(inx + 1);
                // A repeated key keeps its last value.
                dictionary.put(key, value);
            } else {
                // Pieces without '=' overwrite each other under the empty key.
                dictionary.put("", keyValues);
            }
        }

        return dictionary;
    }

    /**
     * Null when the key is missing or its value is not an object.
     */
    public static JSONObject getChild(JSONObject parent, String key) {
        JSONObject result = null;
        if (parent.has(key)) {
            try {
                result = parent.getJSONObject(key);
            } catch (JSONException e) {
                result = null;
            }
        }

        return result;
    }

    public static JSONArray getArray(JSONObject parent, String key) {
        JSONArray result = null;
        if (parent.has(key)) {
            try {
                result = parent.getJSONArray(key);
            } catch (JSONException e) {
                result = null;
            }
        }

        return result;
    }

    /**
     * Missing or unconvertible values give the default. getInt accepts numeric strings and
     * truncates doubles, so "12" and 12.9 both give 12.
     */
    public static int getVal(JSONObject obj, String key, int defaultValue) {
        int result = defaultValue;
        if (obj.has(key)) {
            try {
                result = obj.getInt(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public static long getVal(JSONObject obj, String key, long defaultValue) {
        long result = defaultValue;
        if (obj.has(key)) {
            try {
                result = obj.getLong(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    public static double getVal(JSONObject obj, String key, double defaultValue) {
        double result = defaultValue;
        if (obj.has(key)) {
            try {
                result = obj.getDouble(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }

    /**
     * A missing key gives ""; getString turns non-string values into text.
     */
    public static String getVal(JSONObject obj, String key) {
        String result = "";
        if (obj.has(key)) {
            try {
                result = obj.getString(key);
            } catch (JSONException e) {
            }
        }
        return result;
    }


    /**
     * Values must be Strings. A non-String, null or unparsable value falls back to the default
     * through the broad catch.
     */
    public static int getVal(Map data, String key, int defaultValue) {
        int result = defaultValue;

        if (data.containsKey(key)) {
            try {
                result = Integer.valueOf((String) data.get(key));
            } catch (Exception e) {

            }

        }
        return result;
    }

    public static long getVal(Map data, String key, long defaultValue) {
        long result = defaultValue;

        if (data.containsKey(key)) {
            try {
                result = Long.valueOf((String) data.get(key));
            } catch (Exception e) {

            }

        }
        return result;
    }

    public static double getVal(Map data, String key, double defaultValue) {
        double result = defaultValue;

        if (data.containsKey(key)) {
            try {
                result = Double.valueOf((String) data.get(key));
            } catch (Exception e) {

            }

        }
        return result;
    }

    /**
     * A key mapped to null returns null, not "". A non-String value gives "".
     */
    public static String getVal(Map data, String key) {
        String result = "";

        if (data.containsKey(key)) {
            try {
                result = (String) data.get(key);
            } catch (Exception e) {

            }

        }
        return result;
    }


}
