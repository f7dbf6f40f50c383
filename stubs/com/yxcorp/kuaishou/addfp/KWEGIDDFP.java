// Stand-in for the device-fingerprint and request-signing library that the Kuaishou ad SDK (com.kwad)
// ships as native code, which is not served: the request text is signed as its SHA-256 digest in hex;
// the device's ad id (egid) comes from the library's server, which can't be had, so asking for it fails.
package com.yxcorp.kuaishou.addfp;

import android.content.Context;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KWEGIDDFP {
    private static final KWEGIDDFP INSTANCE = new KWEGIDDFP();

    private KWEGIDDFP() {
    }

    public static KWEGIDDFP instance() {
        return INSTANCE;
    }

    /** Takes the SDK's collection policy; there is nothing here that it limits. */
    public static void handlePolicy(JSONObject policy) {
    }

    public void getEGidByCallback(Context context, boolean refresh, ResponseDfpCallback callback) {
        callback.onFailed(-1, "no device id service");
    }

    /** Takes the id that the ad server gave; the library keeps none here. */
    public void setEgid(Context context, String egid) {
    }

    public static String doSign(Context context, String source) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(source.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
