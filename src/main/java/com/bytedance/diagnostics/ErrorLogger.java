package com.bytedance.diagnostics;

import com.bytedance.vf.init.SdkGlobals;
import com.bytedance.sdk.component.utils.LogUtils;

import obfuscation.runtime.codec.strings.table.StringCipher;

/**
 * Error logging for the SDK.
 * Only logs while debug mode is on.
 */
public final class ErrorLogger {

    public static void logError(Throwable e) {
        if (!SdkGlobals.getConfigStore().isDebug())
            return;
        LogUtils.printError(
                StringCipher.decode(new byte[] {}, 154),
                StringCipher.decode(new byte[] {}, 218), e);
    }

    /**
     * Log debug messages (string-based).
     */
    public static void logDebug(String msg) {
        if (!SdkGlobals.getConfigStore().isDebug())
            return;
        LogUtils.print(
                StringCipher.decode(new byte[] {}, 150), msg);
    }

    /**
     * Log an exception while debug mode is on.
     */
    public static void logException(Throwable e) {
        if (!SdkGlobals.getConfigStore().isDebug())
            return;
        LogUtils.printException(
                StringCipher.decode(new byte[] {}, 60),
                StringCipher.decode(new byte[] {}, 6), e);
    }
}
