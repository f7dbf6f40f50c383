/*
 * Reads configuration values from native code and logs each lookup. resolve is the single path to
 * the native eMSY call: it asks only once the AdManager singleton reports ready, and it returns an
 * empty string otherwise or when the native side returns null. fetchValue and getJsonValue both go
 * through resolve with decoded keys, and getJsonValue then parses the result as a JSON object. A
 * single static Callback is shared by setListener and notifyListener.
 */
package com.brinerix.config;

import android.text.TextUtils;

import com.codec.strings.decode.StringDecoder;
import com.quatalor.bridge.SdkBridge;

import app.report.AdManager;
import app.cache2.LogUtil;
import app.util.text.helper.MiscHelper;
import app.util.text.codec.decode.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JNI helper for configuration values.
 */
public final class NativeBridge {
    /**
     * The one static callback shared by every caller; setting a new one replaces the old, and null
     * disables notification.
     */
    private static Callback listener;

    private NativeBridge() {
    }

    public static String fetchValue() {
        return resolve(StringDecoder.decode(new byte[0], 246));
    }

    public static void notifyListener() {
        if (listener != null) {
            listener.onResult();
        }
    }

    /**
     * Implemented in a native library, which must be loaded before the first call or the JVM
     * throws UnsatisfiedLinkError.
     */
    public static native String eMSY(String key);

    public static void setListener(Callback callback) {
        listener = callback;
    }

    public static String getJsonValue(String key) {
        // The whole JSON document is fetched again on every call, so a lookup costs one native
        // round trip plus a full parse.
        String code = resolve(TextDecoder.decode(new byte[0], 31));
        String value = "";
        // An empty or not-ready result skips parsing and leaves value as the empty string.
        if (!TextUtils.isEmpty(code)) {
            try {
                JSONObject object = new JSONObject(code);
                if (object.has(key)) {
                    // String.valueOf turns numbers, booleans and nested objects into their text
                    // form, so a stored 3 comes back as "3".
                    value = String.valueOf(object.get(key));
                }
            } catch (JSONException e) {
                // A malformed document is only printed; the method still returns the empty string
                // rather than throwing.
                e.printStackTrace();
            }
        }
        StringBuilder s = new StringBuilder();
        MiscHelper.appendDecodedTextVoid(new byte[0], 132, s, key);
        LogUtil.debugMessage(StringDecoder.decode(new byte[0], 231), MiscHelper.appendDecodedThenText(new byte[0], 181, s, value));
        return value;
    }

    public static String resolve(String key) {
        StringBuilder s = new StringBuilder();
        LogUtil.debugMessage(TextDecoder.decode(new byte[0], 174), MiscHelper.appendDecodedThenText(new byte[0], 88, s, key));
        // Until the manager is ready the native method is never reached, so early callers always
        // get the empty string.
        if (AdManager.getManager().isReady()) {
            String result = eMSY(key);
            StringBuilder builder = new StringBuilder();
            MiscHelper.appendDecodedTextVoid(new byte[0], 212, builder, key);
            LogUtil.debugMessage(StringDecoder.decode(new byte[0], 239), MiscHelper.appendDecodedThenValue(new byte[0], 211, builder, result));
            // Null from native is mapped to the empty string, so callers can test with isEmpty and
            // need no null check.
            return result == null ? "" : result;
        }
        return "";
    }

    public static void initSdk() {
        SdkBridge.initialize();
    }

    /**
     * Listener invoked by {@link #notifyListener()}.
     */
    public interface Callback {
        void onResult();
    }
}
