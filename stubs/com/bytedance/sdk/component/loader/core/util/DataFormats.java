// Stand-in for the ad SDK's image pipeline (not served): tells image data apart by its first bytes.
package com.bytedance.sdk.component.loader.core.util;

public class DataFormats {
    /** GIF data goes to the caller as it is (an animation, not one bitmap). */
    public static boolean isPassThrough(byte[] data) {
        return startsWith(data, 'G', 'I', 'F', '8');
    }

    /** JPEG, PNG, GIF, BMP or WebP: formats the bitmap decoder reads. */
    public static boolean isDecodable(byte[] data) {
        return startsWith(data, 0xFF, 0xD8) || startsWith(data, 0x89, 'P', 'N', 'G') || isPassThrough(data)
                || startsWith(data, 'B', 'M')
                || (startsWith(data, 'R', 'I', 'F', 'F') && data.length >= 12 && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P');
    }

    private static boolean startsWith(byte[] data, int... prefix) {
        if (data == null || data.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((data[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
