// Stand-in for the ad SDK's preference store interface (not served): SharedPreferences, plus typed puts and gets that write
// without an editor, and handing over all values once loaded.
package com.bytedance.sdk.component.base.storage;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

public interface AdCache extends SharedPreferences {
    interface Callback2<T> {
        void onResult(T result);
    }

    void fetchAll(Callback2<Map<String, ?>> callback);

    void put(String key, int value);

    void put(String key, long value);

    void put(String key, float value);

    void put(String key, boolean value);

    void put(String key, String value);

    void put(String key, Set<String> value);

    int get(String key, int defValue);

    long get(String key, long defValue);

    float get(String key, float defValue);

    boolean get(String key, boolean defValue);

    String get(String key, String defValue);

    Set<String> get(String key, Set<String> defValue);

    void remove(String key);

    void flush();

    void clear();
}
