// Stand-in for the plugin framework's digest helper (not served): the MD5 of a text or of bytes, in lower-case hex.
package com.bytedance.pangle.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class x {
    public static String vf(String text) {
        return text == null ? null : vf(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String vf(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
