/*
 * Keeps three process-wide static limits loaded from settings JSON and derives a scale factor from
 * them for given dimensions. loadConfig must run first, because until then minSdk is 0 and
 * computeScale always returns 1.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.os.Build;

import com.guard.strings.core.StringDecoder;

import org.json.JSONObject;

public class SplashLimits {
    public static int minSdk;
    public static int threshold;
    public static int scale = 1;

    /**
     * Fields change only when both nested objects exist, and then each missing key resets its
     * field to its default; an absent section leaves earlier values in place.
     */
    public static void loadConfig(JSONObject node) {
        final JSONObject settings = node.optJSONObject(StringDecoder.decode(new byte[]{}, 154));
        if (settings != null) {
            JSONObject obj = settings.optJSONObject(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 156));
            if (obj != null) {
                minSdk = obj.optInt(StringDecoder.decode(new byte[]{}, 145), 0);
                threshold = obj.optInt(StringDecoder.decode(new byte[]{}, 209), 0);
                scale = obj.optInt(shield.text.runtime.codec.impl.StringDecoder.decode(new byte[]{}, 204), 1);
            }
        }
    }

    // Scale only applies up to minSdk and when either side reaches the threshold
    public static int computeScale(int width, int height) {
        if (minSdk <= 0) {
            return 1;
        }

        if (Build.VERSION.SDK_INT > minSdk) {
            return 1;
        }

        if (width == 0 || height == 0) {
            return 1;
        }

        // Example: minSdk 28 on an API 26 device with threshold 1080 and a 1200 by 800 size
        // returns scale, floored at 1 so a configured 0 or negative value still gives 1.
        if (width >= threshold || height >= threshold) {
            return Math.max(1, scale);
        }

        return 1;
    }
}
