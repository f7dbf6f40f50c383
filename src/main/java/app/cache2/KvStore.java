package app.cache2;

import android.content.Context;
import android.content.SharedPreferences;

import app.network2.AppContext;

/**
 * Key-value store of the app's counters, flags and cached values, kept in shared preferences.
 * {@link #init(Context)} opens it once, with the application that the app's start keeps when no
 * caller opened it first.
 */
public final class KvStore {
    private static final String FILE_NAME = "kv_store";
    private static SharedPreferences prefs;

    private KvStore() {
    }

    public static synchronized void init(Context context) {
        if (prefs == null) {
            prefs = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }

    private static SharedPreferences prefs() {
        if (prefs == null) {
            init(AppContext.INSTANCE.getApplication());
        }
        return prefs;
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }
}
