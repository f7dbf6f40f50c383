// Stand-in for the missing part of the device-check library: ArmorClient. The library is not rebuilt: it keeps the
// configuration it is started with, reads system properties, and reports no environment, soft info or token.
package com.bytedance.sdk.component.panglearmor;

import android.view.MotionEvent;

import com.bytedance.sdk.component.panglearmor.config.ArmorConfigBuilder;

public class ArmorClient {
    private static volatile ArmorConfigBuilder.ArmorConfig config;

    public static void init(ArmorConfigBuilder.ArmorConfig armorConfig) {
        config = armorConfig;
    }

    public static ArmorConfigBuilder.ArmorConfig getConfig() {
        return config;
    }

    public static String getEnvironmentInfo() {
        return null;
    }

    public static String getSoftInfo() {
        return null;
    }

    public static String getProperty(String key, String defaultValue) {
        try {
            Class<?> props = Class.forName("android.os.SystemProperties");
            return (String) props.getMethod("get", String.class, String.class).invoke(null, key, defaultValue);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static String computeToken(String nonce, long now, int count, boolean sec) {
        return null;
    }

    public static void onTouchEvent(MotionEvent event) {
    }

    public static void recordEvent(long sid, int type) {
    }
}
