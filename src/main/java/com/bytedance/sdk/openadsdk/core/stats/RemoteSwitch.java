/*
 * Decides whether an event key passes sampling, using per-key rates from settings.
 */
package com.bytedance.sdk.openadsdk.core.stats;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.events.BlockList;

import encoded.strings.runtime.secondary.decoder.StringDecoder;

import org.json.JSONObject;

public class RemoteSwitch {
    /**
     * Passes when there are no rates or the key is empty. A key missing from the rates takes
     * threshold as its rate. Any exception is logged and treated as a pass.
     */
    public static boolean isConfigEnabled(String key, double threshold) {
        JSONObject config = AppContextHolder.getSettings().getSampleRates();
        if (config == null) {
            return true;
        }
        if (TextUtils.isEmpty(key)) {
            return true;
        }
        double configValue;
        try {
            configValue = config.optDouble(key, threshold);
            // Rates outside [0, 1) always pass
            if (configValue >= 1.0 || configValue < 0.0) {
                return true;
            } else if (BlockList.keys.contains(key)) {
                return true;
            } else {
                return com.bytedance.sdk.openadsdk.core.stacktrace.Sampler.shouldSample((float) configValue, false);
            }
        } catch (Throwable e) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, 244) + e.getMessage());
            return true;
        }
    }
}
