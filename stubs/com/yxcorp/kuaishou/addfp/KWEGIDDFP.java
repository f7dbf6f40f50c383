// Stand-in for the device-fingerprint and request-signing library that the Kuaishou ad SDK (com.kwad)
// ships as native code, which is not served: the request text is signed as its SHA-256 digest in hex.
package com.yxcorp.kuaishou.addfp;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class KWEGIDDFP {
    private KWEGIDDFP() {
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
