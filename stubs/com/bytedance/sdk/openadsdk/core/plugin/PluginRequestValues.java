// Stand-in for the ad SDK's plugin request result (not in the tree): reads the outcome of a plugin request from the
// values the plugin hands back (success flag, error, whether it came from cache, the response JSON).
package com.bytedance.sdk.openadsdk.core.plugin;

import android.util.SparseArray;

import org.json.JSONObject;

public class PluginRequestValues {
    public static final int KEY_SUCCESS = 0;
    public static final int KEY_ERROR = 1;
    public static final int KEY_FROM_CACHE = 2;
    public static final int KEY_JSON = 3;

    private final SparseArray<Object> values;
    public final int eventCode;

    public PluginRequestValues(SparseArray<Object> values, int eventCode) {
        this.values = values != null ? values : new SparseArray<>();
        this.eventCode = eventCode;
    }

    public boolean isSuccess() {
        return Boolean.TRUE.equals(values.get(KEY_SUCCESS));
    }

    public Object getError() {
        return values.get(KEY_ERROR);
    }

    public boolean isFromCache() {
        return Boolean.TRUE.equals(values.get(KEY_FROM_CACHE));
    }

    public JsonHolder getJson() {
        Object json = values.get(KEY_JSON);
        return json instanceof JSONObject ? new JsonHolder((JSONObject) json) : null;
    }
}
