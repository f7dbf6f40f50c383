/*
 * Wraps SharedPreferences files obtained from PreferenceService with a per-file memory cache. A
 * null or empty file name maps to one default file. The cache is keyed by that normalized name and
 * then by preference key. put2 writes through to disk with apply and then records the value in
 * memory; getString reads memory first and fills it on a miss; remove and clear drop entries from
 * both. The cache sits behind a SoftReference, so the collector may discard it at any time.
 */
package com.bytedance.sdk.component.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.services.PreferenceService;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.guard.strings.runtime.StringDecoder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import protector.encoding.text.cipher.core.StringCipher;

public class PreferenceStore {
    // In-memory copy of values per preference file; may be dropped under memory pressure.
    private static SoftReference<ConcurrentHashMap<String, Map<String, Object>>> cache;

    private static SharedPreferences getPreferences(String name) {
        return AutoService.get(PreferenceService.class).open(normalizeName(name));
    }

    private static String normalizeName(String storeName) {
        return TextUtils.isEmpty(storeName) ? StringDecoder.decode(new byte[]{}, 217) : storeName;
    }

    private static void putMemory(String storeName, String key, Object o) {
        // A collected or never-created cache is replaced with an empty map, which loses all
        // earlier entries.
        if (cache == null || cache.get() == null) {
            ConcurrentHashMap<String, Map<String, Object>> hashMap = new ConcurrentHashMap<>();
            cache = new SoftReference<>(hashMap);
        }
        storeName = normalizeName(storeName);
        ConcurrentHashMap<String, Map<String, Object>> keyMap = cache.get();
        if(keyMap.get(storeName) == null){
            keyMap.put(storeName, new HashMap<>());
        }
        keyMap.get(storeName).put(key, o);
    }

    /**
     * Empties only this file's map; the outer cache and other files' entries are untouched.
     */
    private static void clearMemory(String storeName) {
        if (cache != null && cache.get() != null) {
            Map<String, Object> keyMap = cache.get().get(normalizeName(storeName));
            if(keyMap != null){
                keyMap.clear();
            }
        }
    }

    /**
     * Synchronized, so put2 calls are serialized with each other. The value must be non-null
     * because it is compared with equals, and the disk write is skipped if it equals the cached
     * value. Each supported type uses its typed setter; a value of any other type still calls
     * apply and is cached, although nothing is written.
     */
    public static synchronized <T> void put2(String storeName, String key, T o) {

        SharedPreferences sharedPreferences = getPreferences(storeName);
        if (sharedPreferences == null) return;

        if(o.equals(getMemory(storeName, key))){
            return;
        }

        SharedPreferences.Editor edit = sharedPreferences.edit();

        if (o instanceof Boolean) {
            edit.putBoolean(key, (Boolean) o);
        }
        if (o instanceof String) {
            edit.putString(key, (String) o);
        }
        if (o instanceof Integer) {
            edit.putInt(key, (Integer) o);
        }
        if (o instanceof Long) {
            edit.putLong(key, (Long) o);
        }
        if (o instanceof Float) {
            edit.putFloat(key, (Float) o);
        }
        edit.apply();
        putMemory(storeName, key, o);
    }

    /**
     * Returns null when the cache was collected or has no entry for the file or key, so a cached
     * null looks like a miss.
     */
    private static Object getMemory(String storeName, String key) {
        Object value = null;
        if (cache != null) {
            ConcurrentHashMap<String, Map<String, Object>> cacheMap = cache.get();
            if (cacheMap != null) {
                Map<String, Object> keyMap = cacheMap.get(normalizeName(storeName));
                if (keyMap != null) {
                    value = keyMap.get(key);
                }
            }
        }
        return value;
    }

    private static String readString(String storeName, String key, String defaultValue) {
        SharedPreferences sp = getPreferences(storeName);

        if (sp == null){
            return defaultValue;
        }

        return sp.getString(key, defaultValue);
    }

    /**
     * Returns null when the key is absent, before any typed read is made. It also returns null
     * when the type name matches none of the known names, which are compared ignoring case. A
     * typed read of a key stored with a different type throws ClassCastException from
     * SharedPreferences.
     */
    private static Object getValueByType(String storeName, String key, String typeKey) {

        storeName = normalizeName(storeName);

        Object o = null;

        if (!contains(storeName, key)) {
            return null;
        }

        if (typeKey.equalsIgnoreCase(StringCipher.decrypt(new byte[]{}, 21))) {
            o = readString(storeName, key, null);
        } else if (typeKey.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 229))) {
            o = readBoolean(storeName, key, false);
        } else if (typeKey.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 127))) {
            o = readInt(storeName, key, 0);
        } else if (typeKey.equalsIgnoreCase(StringCipher.decrypt(new byte[]{}, 247))) {
            o = readLong(storeName, key, 0L);
        } else if (typeKey.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 31))) {
            o = readFloat(storeName, key, 0f);
        } else if (typeKey.equalsIgnoreCase(StringCipher.decrypt(new byte[]{}, 46))) {
            o = readString(storeName, key, null);
        }

        return o;
    }

    /**
     * A cached value wins. On a miss the value is read from the file and cached even when it is
     * null, and the result is always text, so a missing key gives "null". A cached null counts as
     * a miss, so absent keys are read again on every call.
     */
    public static String getString(String storeName, String key, String typeKey) {
        Object object = getMemory(storeName, key);
        if (object != null) {
            return String.valueOf(object);
        }
        object = getValueByType(storeName, key, typeKey);
        putMemory(storeName, key, object);
        return String.valueOf(object);
    }

    /**
     * Any Throwable, including a failure to open the file, is caught and ignored. The cache map is
     * edited in place, so the key is removed from memory as well as from disk.
     */
    public static void remove(String storeName, String key) {
        try {
            SharedPreferences sharedPreferences = getPreferences(storeName);

            if (sharedPreferences == null) return;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove(key);
            editor.apply();

            if (cache == null || cache.get() == null) {
                return;
            }

            storeName = normalizeName(storeName);
            if(TextUtils.isEmpty(storeName)){
                return;
            }
            Map<String, Object> map = cache.get().get(storeName);
            if (map == null || map.size() == 0) {
                return;
            }
            map.remove(key);

            if (cache != null && cache.get() != null) {
                cache.get().put(storeName, map);
            }
        }catch (Throwable e){}

    }

    private static int readInt(String storeName, String key, int defaultValue) {
        SharedPreferences sp = getPreferences(storeName);

        if (sp == null){
            return defaultValue;
        }

        return sp.getInt(key, defaultValue);
    }

    private static float readFloat(String storeName, String key, float defaultValue) {
        SharedPreferences sp =getPreferences(storeName);

        if (sp == null){
            return defaultValue;
        }

        return sp.getFloat(key, defaultValue);
    }

    private static boolean readBoolean(String storeName, String key, boolean defaultValue) {
        SharedPreferences sp =getPreferences(storeName);

        if (sp == null){
            return defaultValue;
        }

        return sp.getBoolean(key, defaultValue);
    }

    private static long readLong(String storeName, String key, long defaultValue) {
        SharedPreferences sp =getPreferences(storeName);

        if (sp == null){
            return defaultValue;
        }

        return sp.getLong(key, defaultValue);
    }

    /**
     * Returns false when no preferences file could be opened, so callers treat that case as an
     * absent key.
     */
    public static boolean contains(String storeName, String key) {
        SharedPreferences sp = getPreferences(storeName);

        if(sp == null){
            return false;
        }

        return sp.contains(key);
    }

    /**
     * Clears the file on disk, then empties its cache map but keeps it, so later reads fall
     * through to disk.
     */
    public static void clear(String storeName) {

        SharedPreferences.Editor editor =getPreferences(storeName).edit();
        editor.clear();
        editor.apply();

        clearMemory(storeName);
    }

    /**
     * Returns the file's full contents from SharedPreferences.getAll, bypassing the memory cache.
     */
    public static Map<String, ?> getAll2(String storeName){
        return getPreferences(storeName).getAll();
    }
}
