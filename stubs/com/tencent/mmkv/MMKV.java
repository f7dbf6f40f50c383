// Stand-in for MMKV (com.tencent:mmkv is served, but its native library has no Linux build): the
// members the program calls, under the names it calls them by (some callers use obfuscated names,
// noted beside each). Each store keeps its values in memory and writes them to <rootDir>/<id>.kv.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.Map;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    public static final int MULTI_PROCESS_MODE = 2;
    private static final String DEFAULT_ID = "mmkv.default";
    private static final Map<String, MMKV> STORES = new HashMap<>();

    public static String rootDir;
    /** rootDir, as obfuscated callers read it. */
    public static String o000ooO0;

    private final File file;
    private final HashMap<String, Object> values;

    @SuppressWarnings("unchecked")
    private MMKV(String id) {
        file = new File(rootDir, id + ".kv");
        HashMap<String, Object> loaded = new HashMap<>();
        if (file.isFile()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                loaded = (HashMap<String, Object>) in.readObject();
            } catch (Exception ignored) {
            }
        }
        values = loaded;
    }

    public static String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        dir.mkdirs();
        rootDir = dir.getAbsolutePath();
        o000ooO0 = rootDir;
        return rootDir;
    }

    public static String getRootDir() {
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    /** defaultMMKV(), as obfuscated callers name it. */
    public static MMKV oOOOOo0O() {
        return defaultMMKV();
    }

    public static MMKV mmkvWithID(String id) {
        return mmkvWithID(id, SINGLE_PROCESS_MODE);
    }

    public static synchronized MMKV mmkvWithID(String id, int mode) {
        if (rootDir == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        MMKV kv = STORES.get(id);
        if (kv == null) {
            kv = new MMKV(id);
            STORES.put(id, kv);
        }
        return kv;
    }

    private synchronized MMKV put(String key, Object value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(values);
        } catch (Exception ignored) {
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private synchronized <T> T get(String key, Class<T> type, T def) {
        Object value = values.get(key);
        return type.isInstance(value) ? (T) value : def;
    }

    public boolean encode(String key, boolean value) { put(key, value); return true; }
    public boolean encode(String key, int value) { put(key, value); return true; }
    public boolean encode(String key, long value) { put(key, value); return true; }
    public boolean encode(String key, float value) { put(key, value); return true; }
    public boolean encode(String key, double value) { put(key, value); return true; }
    public boolean encode(String key, String value) { put(key, value); return true; }
    public boolean encode(String key, byte[] value) { put(key, value); return true; }

    public boolean encode(String key, Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        put(key, bytes);
        return true;
    }

    public boolean decodeBool(String key, boolean def) { return get(key, Boolean.class, def); }
    public int decodeInt(String key, int def) { return get(key, Integer.class, def); }
    public long decodeLong(String key, long def) { return get(key, Long.class, def); }
    public float decodeFloat(String key, float def) { return get(key, Float.class, def); }
    public double decodeDouble(String key, double def) { return get(key, Double.class, def); }
    public String decodeString(String key, String def) { return get(key, String.class, def); }
    public byte[] decodeBytes(String key) { return get(key, byte[].class, null); }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> type) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) return null;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) type.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return null;
        } finally {
            parcel.recycle();
        }
    }

    public MMKV putString(String key, String value) { return put(key, value); }
    public MMKV putInt(String key, int value) { return put(key, value); }
    public MMKV putLong(String key, long value) { return put(key, value); }
    public MMKV putFloat(String key, float value) { return put(key, value); }
    public MMKV putBoolean(String key, boolean value) { return put(key, value); }

    public String getString(String key, String def) { return decodeString(key, def); }
    public int getInt(String key, int def) { return decodeInt(key, def); }
    public long getLong(String key, long def) { return decodeLong(key, def); }
    public float getFloat(String key, float def) { return decodeFloat(key, def); }
    public boolean getBoolean(String key, boolean def) { return decodeBool(key, def); }

    public synchronized boolean contains(String key) {
        return values.containsKey(key);
    }

    public MMKV remove(String key) {
        return put(key, null);
    }

    public synchronized void clearAll() {
        values.clear();
        file.delete();
    }

    public int importFromSharedPreferences(SharedPreferences preferences) {
        Map<String, ?> all = preferences.getAll();
        for (Map.Entry<String, ?> e : all.entrySet()) put(e.getKey(), e.getValue());
        return all.size();
    }

    /** encode(key, long), as obfuscated callers name it. */
    public boolean ooO000oo(String key, long value) { return encode(key, value); }
    /** encode(key, boolean), as obfuscated callers name it. */
    public boolean o0OOO00o(String key, boolean value) { return encode(key, value); }
    /** encode(key, String), as obfuscated callers name it. */
    public boolean o0Ooo(String key, String value) { return encode(key, value); }
    /** decodeBool(key, def), as obfuscated callers name it. */
    public boolean oOO0Oo0(String key, boolean def) { return decodeBool(key, def); }
    /** decodeBool(key), as obfuscated callers name it. */
    public boolean oOoOoOO(String key) { return decodeBool(key, false); }
    /** decodeLong(key, def), as obfuscated callers name it. */
    public long oo0o0O0O(String key, long def) { return decodeLong(key, def); }
    /** decodeString(key, def), as obfuscated callers name it. */
    public String o0oOo(String key, String def) { return decodeString(key, def); }
}
