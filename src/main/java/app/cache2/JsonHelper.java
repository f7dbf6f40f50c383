package app.cache2;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonHelper {

    private JsonHelper() {
        // Prevent instantiation
    }

    /**
     * Safely get string value from JSONObject with default fallback.
     */
    public static String optString(JSONObject obj, String key, String defaultValue) {
        if (!obj.has(key)) return defaultValue;

        try {
            return obj.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Safely get int value from JSONObject with default fallback.
     */
    public static int optInt(JSONObject obj, String key, int defaultValue) {
        if (!obj.has(key)) return defaultValue;

        try {
            return obj.getInt(key);
        } catch (JSONException e) {
            e.printStackTrace();
            return defaultValue;
        }
    }
}
