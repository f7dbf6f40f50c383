// Stand-in for the ad SDK's field cipher for locally stored records (its key is not in the tree):
// a reversible Base64 encoding of the UTF-8 text, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class CryptoUtils {
    public static String encrypt(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    // The text read as JSON; null when it is none.
    public static org.json.JSONObject encodeToJson(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            return null;
        }
    }
}
