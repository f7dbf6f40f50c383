/*
 * Gates all diagnostic output of this package behind one static flag that is off by default. Each
 * log method forwards to LogUtils under a decoded tag only while the flag is on. The error and
 * exception variants also write the full stack trace as a second entry. rethrowIfEnabled uses the
 * same flag as a strict mode and throws the given exception instead of ignoring it.
 */
package com.bytedance.sdk.component.cache3;

import android.util.Log;

import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.core.cipher.TextDecoder;

import strings.protect.runtime.codec.decoder.StringDecoder;

public class DispatchLog {
    /**
     * Static and shared by every caller, so setEnabled changes the behaviour of all later calls in
     * the process.
     */
    private static boolean enabled = false;

    public static void logInfo(String message) {
        if (enabled) {
            LogUtils.info(
                    TextDecoder.decode(new byte[]{}, 207),
                    message
            );
        }
    }

    public static void setEnabled(boolean enabled2) {
        enabled = enabled2;
    }

    public static void logDebug(String message) {
        if (enabled) {
            LogUtils.debug(
                    StringDecoder.decode(new byte[]{}, 1),
                    message
            );
        }
    }

    public static void logError(String message, Throwable thr) {
        if (enabled) {
            LogUtils.error(
                    TextDecoder.decode(new byte[]{}, 41),
                    message,
                    thr
            );
            LogUtils.warn(
                    StringDecoder.decode(new byte[]{}, 37),
                    StringDecoder.decode(new byte[]{}, 181) + Log.getStackTraceString(thr)
            );
        }
    }

    /**
     * Unlike logError, both entries here are written at info level.
     */
    public static void logException(String message, Throwable thr) {
        if (enabled) {
            LogUtils.info(
                    StringDecoder.decode(new byte[]{}, 171),
                    message,
                    thr
            );
            LogUtils.info(
                    StringDecoder.decode(new byte[]{}, 220),
                    TextDecoder.decode(new byte[]{}, 51) + Log.getStackTraceString(thr)
            );
        }
    }

    public static void rethrowIfEnabled(RuntimeException e) {
        if (enabled) {
            // AsyncCall relies on this, so a repeated completion crashes while logging is on and
            // is ignored while it is off.
            throw e;
        }
    }
}
