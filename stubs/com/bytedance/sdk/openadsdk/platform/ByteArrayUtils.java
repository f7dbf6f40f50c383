// Stand-in for the ad SDK's byte helpers (SDK internal, not served): the first length bytes of an array, as the
// body an upload sends.
package com.bytedance.sdk.openadsdk.platform;

import java.util.Arrays;

public class ByteArrayUtils {
    public static byte[] encode(byte[] data, int length) {
        if (data == null || length < 0) {
            return null;
        }
        return Arrays.copyOf(data, Math.min(length, data.length));
    }
}
