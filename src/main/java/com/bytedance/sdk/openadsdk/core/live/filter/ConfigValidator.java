package com.bytedance.sdk.openadsdk.core.live.filter;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;

import java.util.Map;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Checks JSON configuration strings used by live handling.
 */
public class ConfigValidator {

    /**
     * Returns true when the nested object's switch is 1 and at least one item
     * has its flag set to 1 together with positive int and long values.
     */
    private static boolean hasValidEntry(String rawConfig) {
        try {
            if (TextUtils.isEmpty(rawConfig)) {
                return false;
            }
            JSONObject clickJson = new JSONObject(rawConfig)
                    .optJSONObject(OO.oo0oOoOO(new byte[]{}, 67));
            if (clickJson == null) {
                return false;
            }
            int enabledSwitch = clickJson.optInt(OO.oo0oOoOO(new byte[]{}, 149));
            JSONArray itemArray = clickJson.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 13));
            if (enabledSwitch != 1) {
                return false;
            }
            if (itemArray != null) {
                for (int i = 0; i < itemArray.length(); i++) {
                    JSONObject itemObj = itemArray.optJSONObject(i);
                    if (itemObj.optInt(OO.oo0oOoOO(new byte[]{}, 147)) == 1
                            && itemObj.optInt(OO.oo0oOoOO(new byte[]{}, 9)) > 0
                            && itemObj.optLong(oo0oOoOO.oo0oOoOO(new byte[]{}, 168)) > 0L) {
                        return true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * Reads an int value from the map, returning 0 on failure.
     */
    public static int readIntValue(Map<String, Object> params) {
        int result = 0;
        try {
            result = ((Integer) params.get(OO.oo0oOoOO(new byte[]{}, 23))).intValue();
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Returns true when the config contains the checked object but no valid entry.
     */
    public static boolean shouldSkip(String rawConfig) {
        boolean isValid;
        try {
            if (TextUtils.isEmpty(rawConfig)) {
                return false;
            }
            if (new JSONObject(rawConfig)
                    .optJSONObject(OO.oo0oOoOO(new byte[]{}, 159)) == null) {
                return false;
            }
            isValid = hasValidEntry(rawConfig);
        } catch (Exception ignored) {
            return false;
        }
        return !isValid;
    }
}
