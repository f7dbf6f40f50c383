/*
 * Declares a typed key-value store in which most getters take a key and a fallback, and each
 * putter writes one typed value; remove and clearAll delete entries. CodecHelper adds static
 * wrappers for six of the getters. Each wrapper can replace the caller's fallback with a zero-like
 * value when a mask bit asks for it, then calls the given store.
 */
package app.ad.storage;

import android.os.Parcelable;

import com.codec.strings.util.StringDecoder;

import java.io.Serializable;

public interface AdStorage {
    boolean getBoolean(String str, boolean z);

    byte[] getBytes(String str);

    double getDouble(String str, double d);

    float getFloat(String str, float f);

    int getInt(String str, int i);

    long getLong(String str, long j);

    <T extends Parcelable> T getParcelable(String str, Class<T> cls);

    <T extends Serializable> T getSerializable(String str, Class<T> cls);

    String getString(String str, String str2);

    void putBoolean(String str, boolean z);

    void putBytes(String str, byte[] bArr);

    void putDouble(String str, double d);

    void putFloat(String str, float f);

    void putInt(String str, int i);

    void putLong(String str, long j);

    void putParcelable(String str, Parcelable parcelable);

    void putSerializable(String str, Serializable serializable);

    void putString(String str, String str2);

    void clearAll();

    void remove(String str);

     /**
      * Each helper follows one pattern: it rejects a non-null last argument, lets bit 2 of the int
      * mask decide whether the caller's fallback is replaced, and then calls the matching
      * AdStorage getter.
      */
     final class CodecHelper {
        public static long getLong$default(AdStorage adStorage, String str, long j, int i, Object obj) {
            // A non-null extra argument throws UnsupportedOperationException before the store is
            // read.
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 37));
            }
            // Only bit 2 is tested: getLong$default(s, "k", 9L, 2, null) returns s.getLong("k",
            // 0), while mask 0 or 1 returns s.getLong("k", 9).
            if ((i & 2) != 0) {
                j = 0;
            }
            return adStorage.getLong(str, j);
        }

        public static String getString$default(AdStorage adStorage, String str, String str2, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(app.core.security.strings.TextDecoder.decode(new byte[]{}, 190));
            }
            if ((i & 2) != 0) {
                // A masked string lookup falls back to an empty string, not null.
                str2 = "";
            }
            return adStorage.getString(str, str2);
        }

        public static float getFloat$default(AdStorage adStorage, String str, float f, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 102));
            }
            if ((i & 2) != 0) {
                f = 0.0f;
            }
            return adStorage.getFloat(str, f);
        }

        public static double getDouble$default(AdStorage adStorage, String str, double d, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(app.core.security.strings.TextDecoder.decode(new byte[]{}, 108));
            }
            if ((i & 2) != 0) {
                d = 0.0d;
            }
            return adStorage.getDouble(str, d);
        }

        public static int getInt$default(AdStorage adStorage, String str, int i, int i2, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(app.core.security.strings.TextDecoder.decode(new byte[]{}, 137));
            }
            if ((i2 & 2) != 0) {
                i = 0;
            }
            return adStorage.getInt(str, i);
        }

        public static boolean getBoolean$default(AdStorage adStorage, String str, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, 55));
            }
            if ((i & 2) != 0) {
                z = false;
            }
            return adStorage.getBoolean(str, z);
        }
    }
}
