package com.bytedance.diagnostics;

import android.text.TextUtils;

import com.bytedance.vf.init.AdInfo2;
import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.crashreport.data.DeviceInfo;
import com.bytedance.crashreport.data.ReportBuilder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.obfuscation.codec.strings.StringDecoder;

import java.util.Map;

import obfuscation.runtime.codec.strings.table.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generate signature for crash report.
 */
public final class SignUtils {

    /**
     * Parse integer safely, return 0 on failure.
     * @param value string value
     * @return integer or 0
     */
    public static int parseIntOrZero(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            ErrorLogger.logError(e);
            return 0;
        }
    }

    /**
     * Generate signature and attach to report.
     * Uses appId, sessionId, uploadTime and adInfo.
     * 
     * @param report crash report
     * @param deviceInfo target for the signature, or null to write it into the report data
     * @param adInfo ad info appended to the signature
     */
    public static void attachSignature(ReportBuilder report, DeviceInfo deviceInfo, AdInfo2 adInfo) {
        if (report == null || report.getData() == null || adInfo == null) return;
        JSONObject data = report.getData();
        long uploadTime = data.optLong(StringDecoder.decode(new byte[] {},161));
        int appId = parseIntOrZero(getConfigString(StringDecoder.decode(new byte[] {},122)));

        String sessionId = SdkGlobals.getPrefsStore().getSessionId();
        if (uploadTime <= 0 || appId <= 0 || TextUtils.isEmpty(sessionId) || StringDecoder.decode(new byte[] {},193).equals(sessionId))
            return;
        if (TextUtils.isEmpty(adInfo.getId()))
            return;
        try {
            String signature = new StringBuilder(StringDecoder.decode(new byte[] {},151))
                    .append(appId)
                    .append(StringCipher.decode(new byte[] {},6))
                    .append(sessionId)
                    .append(StringCipher.decode(new byte[] {},187))
                    .append(uploadTime)
                    .append(StringCipher.decode(new byte[] {},39))
                    .append(adInfo)
                    .toString();
            if (deviceInfo != null) {
                JSONObject params = deviceInfo.getParams();
                if (params != null) {
                    params.put(StringDecoder.decode(new byte[] {},164), signature);
                }
            } else {
                data.put(StringDecoder.decode(new byte[] {},152), signature);
            }
        } catch (JSONException e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Get configuration string.
     * @param key config key
     * @return config value or null
     */
    public static String getConfigString(String key) {
        if (SdkGlobals.getStatsReporter() == null)
            return null;

        Map<String, Object> configs = SdkGlobals.getStatsReporter().getConfigs();
        if (configs == null)
            return null;

        Object value = configs.get(key);
        return value instanceof String ? (String) value : null;
    }
}
