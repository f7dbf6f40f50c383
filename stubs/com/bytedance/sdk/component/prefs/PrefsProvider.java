// Stand-in for the ad SDK's cross-process preference provider (not served): reads and writes the named
// SharedPreferences file of the app's context.
package com.bytedance.sdk.component.prefs;

import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.AppContextHolder;

public class PrefsProvider {
    private static SharedPreferences prefs(String name) {
        return AppContextHolder.getContext().getSharedPreferences(name, 0);
    }

    public static String getString(String name, String key, String def) {
        return prefs(name).getString(key, def);
    }

    public static int getInt(String name, String key, int def) {
        return prefs(name).getInt(key, def);
    }

    public static long getLong(String name, String key, long def) {
        return prefs(name).getLong(key, def);
    }

    public static void putString(String name, String key, String value) {
        prefs(name).edit().putString(key, value).apply();
    }

    public static void putInt(String name, String key, int value) {
        prefs(name).edit().putInt(key, value).apply();
    }

    public static void putLong(String name, String key, long value) {
        prefs(name).edit().putLong(key, value).apply();
    }

    public static void putFloat(String name, String key, float value) {
        prefs(name).edit().putFloat(key, value).apply();
    }

    public static void putBoolean(String name, String key, boolean value) {
        prefs(name).edit().putBoolean(key, value).apply();
    }

    // A value of one of the types above, stored under its own type.
    public static void put(String name, String key, Object value) {
        if (value instanceof Integer) {
            putInt(name, key, (Integer) value);
        } else if (value instanceof Long) {
            putLong(name, key, (Long) value);
        } else if (value instanceof Float) {
            putFloat(name, key, (Float) value);
        } else if (value instanceof Boolean) {
            putBoolean(name, key, (Boolean) value);
        } else {
            putString(name, key, value == null ? null : value.toString());
        }
    }

    public static void clear(String name) {
        prefs(name).edit().clear().apply();
    }
}
