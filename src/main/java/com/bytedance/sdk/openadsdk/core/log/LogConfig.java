/*
 * Holds the log settings (size limit in megabytes, enabled flag, retention days and maximum file
 * count) and converts them to and from JSON. fromJson accepts either a string or a JSONObject and
 * fills each field with optInt or optBoolean, so absent or mistyped keys become 0 or false instead
 * of raising an error. toString writes the four values back as a JSON object. LogManager reads
 * these values when it starts or reconfigures the logger.
 */
package com.bytedance.sdk.openadsdk.core.log;

import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.utils.LogUtils;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONException;
import org.json.JSONObject;

public class LogConfig {
    /**
     * In megabytes; LogManager multiplies it by 1024 * 1024 before handing it to the logger.
     */
    private int sizeLimitMb;
    private boolean enabled;
    private int retentionDays;

    /**
     * After logging has started, LogManager.setConfig passes this value to LogHelper.setLevel.
     */
    private int maxFileCount;

    public int getSizeLimitMb() {
        return sizeLimitMb;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getRetentionDays() {
        return retentionDays;
    }


    @Override
    public String toString() {
        // A JSONException is only logged, and the object built up to that point is still returned
        // as text, so a failure can leave later keys out.
        JSONObject mJSONObject = new JSONObject();
        try {
            mJSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 9), getRetentionDays());
            mJSONObject.put(OO.oo0oOoOO(new byte[]{}, 145), getMaxFileCount());
            mJSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 63), getSizeLimitMb());
            mJSONObject.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 4), isEnabled());
        } catch (JSONException e) {
            LogUtils.printStackTrace(e);
        }
        return mJSONObject.toString();
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setSizeLimitMb(int sizeLimitMb) {
        this.sizeLimitMb = sizeLimitMb;
    }
    public void setRetentionDays(int retentionDays) {
        this.retentionDays = retentionDays;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public static LogConfig fromJson(String jsonStr) {
        // Null or empty input gives null without attempting a parse.
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            return fromJson(jsonObject);
        } catch (JSONException e) {
            // A malformed string is logged at debug level and also ends in null, so callers must
            // treat null as "no config".
            LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 62), OO.oo0oOoOO(new byte[]{}, 50) + e);
        }
        return null;
    }

    /**
     * A null object gives null. Otherwise each missing key falls back to 0 or false: parsing {}
     * yields enabled false, and LogManager.initLog then returns without starting logging.
     */
    public static LogConfig fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        LogConfig logConfig = new LogConfig();
        logConfig.setRetentionDays(jsonObject.optInt(OO.oo0oOoOO(new byte[]{}, 70)));
        logConfig.setMaxFileCount(jsonObject.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 184)));
        logConfig.setSizeLimitMb(jsonObject.optInt(OO.oo0oOoOO(new byte[]{}, 164)));
        logConfig.setEnabled(jsonObject.optBoolean(oo0oOoOO.oo0oOoOO(new byte[]{}, 168)));

        return logConfig;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
