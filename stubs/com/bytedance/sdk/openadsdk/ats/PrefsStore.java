// Stand-in for the ad SDK's key-value store (not served): the store interface over the app's SharedPreferences file of the given name.
package com.bytedance.sdk.openadsdk.ats;

import android.content.SharedPreferences;

import com.bytedance.sdk.component.base.storage.AdCache;

import java.util.Map;
import java.util.Set;

public class PrefsStore implements AdCache {
    private final SharedPreferences prefs;

    public PrefsStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override public void fetchAll(Callback2<Map<String, ?>> callback) { callback.onResult(prefs.getAll()); }
    @Override public void put(String key, int value) { prefs.edit().putInt(key, value).apply(); }
    @Override public void put(String key, long value) { prefs.edit().putLong(key, value).apply(); }
    @Override public void put(String key, float value) { prefs.edit().putFloat(key, value).apply(); }
    @Override public void put(String key, boolean value) { prefs.edit().putBoolean(key, value).apply(); }
    @Override public void put(String key, String value) { prefs.edit().putString(key, value).apply(); }
    @Override public void put(String key, Set<String> value) { prefs.edit().putStringSet(key, value).apply(); }
    @Override public int get(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long get(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float get(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean get(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public String get(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> get(String key, Set<String> defValue) { return prefs.getStringSet(key, defValue); }
    @Override public void remove(String key) { prefs.edit().remove(key).apply(); }
    @Override public void flush() { }
    @Override public void clear() { prefs.edit().clear().apply(); }
    @Override public Map<String, ?> getAll() { return prefs.getAll(); }
    @Override public String getString(String key, String defValue) { return prefs.getString(key, defValue); }
    @Override public Set<String> getStringSet(String key, Set<String> defValues) { return prefs.getStringSet(key, defValues); }
    @Override public int getInt(String key, int defValue) { return prefs.getInt(key, defValue); }
    @Override public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }
    @Override public float getFloat(String key, float defValue) { return prefs.getFloat(key, defValue); }
    @Override public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }
    @Override public boolean contains(String key) { return prefs.contains(key); }
    @Override public Editor edit() { return prefs.edit(); }
    @Override public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.registerOnSharedPreferenceChangeListener(listener); }
    @Override public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) { prefs.unregisterOnSharedPreferenceChangeListener(listener); }
}
