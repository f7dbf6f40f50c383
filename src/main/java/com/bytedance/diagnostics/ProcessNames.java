/*
 * Resolves the current process name and caches it in a static field, trying three sources in turn:
 * the platform API on SDK 28 and above, a static no-argument method called by reflection, and
 * finally a file whose path includes the pid. Only a non-empty result short-circuits later calls.
 * A null or empty result from the last fallback is still stored, so the next call runs the whole
 * chain again.
 */
package com.bytedance.diagnostics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;

import com.bytedance.sdk.component.utils.LogUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

import app.util.strings.codec.runtime.TextDecoder;

public class ProcessNames {
    /**
     * Cached name; null or empty means not yet resolved.
     */
    private static String processName;

    /**
     * Reads a file whose path is built from the current pid, up to the first zero char.
     *
     * @return the file content, or null on failure
     */
    private static String readPidFile() {
        int byteVal;
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            // The path is a decoded prefix, then the pid, then a decoded suffix, and the bytes are
            // read with a decoded charset name.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(new StringBuilder(StringDecoder.decode(new byte[]{}, 243)).append(android.os.Process.myPid()).append(StringDecoder.decode(new byte[]{}, 3)).toString()), TextDecoder.decode(new byte[]{}, 47)));
            // read() returns -1 at end of stream and 0 for a NUL char, and either one ends the
            // loop, so "abc\0def" yields "abc".
            while ((byteVal = bufferedReader.read()) > 0) {
                builder.append((char) byteVal);
            }
            return builder.toString();
        } catch (Throwable e) {
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }

        // Reached only when opening or reading threw.
        return null;
    }

    /**
     * Looks the process name up through a static method called by reflection.
     *
     * @return the process's name
     */
    private static String getProcessNameReflect() {
        try {
            // Passing false for initialize means the class's static initializers are not run just
            // to look it up.
            Class<?> aClass = Class.forName(StringDecoder.decode(new byte[]{}, 195), false, Application.class.getClassLoader());
            Method getProcessNameMethod = aClass.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 242));
            // setAccessible lets a non-public method be invoked.
            getProcessNameMethod.setAccessible(true);
            // Null receiver because the method is static; a non-String result falls through to
            // null.
            Object value = getProcessNameMethod.invoke(null);
            if (value instanceof String) {
                return (String) value;
            }
        } catch (Throwable e) {
            LogUtils.log(e);
        }

        return null;
    }

    /**
     * Returns the current process's name, caching the first non-empty result.
     *
     * @param context the context
     * @return the process's name
     */
    public static String getProcessName(Context context) {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getSdkProcessName();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        processName = getProcessNameReflect();
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        // Stored even when null, so a failed lookup is not cached.
        processName = readPidFile();
        return processName;
    }

    private static String getSdkProcessName() {
        // Application.getProcessName exists only from API 28, so lower levels return null straight
        // away.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                return Application.getProcessName();
            } catch (Exception e) {
                LogUtils.log(e);
            }
        }
        return null;
    }
}
