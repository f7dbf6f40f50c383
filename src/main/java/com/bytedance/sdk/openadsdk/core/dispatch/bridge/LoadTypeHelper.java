/*
 * Maps a load-type value to an int code: null gives -1, an Integer is returned unchanged, and the
 * TTAdLoadType constants LOAD, PRELOAD and UNKNOWN give 3, 1 and -1. Any other value, or any
 * throwable while touching TTAdLoadType, gives -1.
 */
package com.bytedance.sdk.openadsdk.core.dispatch.bridge;

import com.bytedance.sdk.openadsdk.TTAdLoadType;

import guard.text.codec.runtime.impl.StringDecoder;

public class LoadTypeHelper {

    /**
     * Null means the class lookup has not run yet; once set, the stored answer is reused instead
     * of calling Class.forName again.
     */
    private static Boolean classAvailable;

    private static boolean isClassAvailable() {
        if (classAvailable == null) {
            try {
                Class.forName(StringDecoder.decode(new byte[]{}, 180));
                classAvailable = true;
            } catch (Throwable ignored) {
                // Class not found
                classAvailable = false;
            }
        }
        return classAvailable;
    }

    public static int toLoadType(Object value) {
        if (value == null) {
            return -1;
        }

        if (value instanceof Integer) {
            return (Integer) value;
        }

        if (isClassAvailable()) {
            try {
                if (TTAdLoadType.LOAD == value) {
                    return 3;
                }
                if (TTAdLoadType.PRELOAD == value) {
                    return 1;
                }
                if (TTAdLoadType.UNKNOWN == value) {
                    return -1;
                }
            } catch (Throwable ignored) {
                return -1;
            }
        }

        return -1;
    }
}
