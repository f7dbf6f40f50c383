/*
 * Finds the current process name and derives facts from it. getProcessName tries
 * Application.getProcessName on API 28 and above, then a reflective static call, then reading a
 * file built from the pid, and keeps a non-empty answer in a static field so later calls skip the
 * lookup.
 */
package com.bytedance.pangle.nativelib;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.codec.strings.text.StringDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.util.strings.codec.core.TextDecoder;

public class ProcessUtils {

    private static List<String> cachedNames = new CopyOnWriteArrayList<>();
    private static String cachedProcessName;

    /**
     * A null name, or one containing a decoded marker, counts as not main; otherwise the process
     * is main only when its name equals the package name.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        if (name != null) {
            if (name.contains(StringDecoder.decode(new byte[]{}, 188))) {
                return false;
            }
            return name.equals(context.getPackageName());
        }
        return false;
    }

    private static String readProcessNameFromProc() {
        FileInputStream fInput = null;
        String line = null;
        BufferedReader bf = null;
        try {
            fInput = new FileInputStream(StringDecoder.decode(new byte[]{}, 109) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, 136));
            bf = new BufferedReader(new InputStreamReader(fInput, StringDecoder.decode(new byte[]{}, 226)));
            StringBuilder sb = new StringBuilder();
            int c;
            // read returns -1 at end of stream and 0 for a NUL character, so the loop stops at
            // whichever comes first.
            while ((c = bf.read()) > 0) {
                sb.append((char) (c));
            }
            if (ZeusLogger.isDebug()) {
                ZeusLogger.d(TextDecoder.decode(new byte[]{}, 140), StringDecoder.decode(new byte[]{}, 16) + sb.toString());
            }

            line = sb.toString();

        } catch (Throwable e) {

        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (Exception e) {

                }
            }
        }
        return line;
    }

    public static String getProcessName(Context cxt) {
        if (!TextUtils.isEmpty(cachedProcessName)) return cachedProcessName;

        // On API 28 and above a successful call returns here even with an empty name, so the later
        // sources are tried only if this call throws.
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                String processName = Application.getProcessName();
                if (!TextUtils.isEmpty(processName)) {
                    cachedProcessName = processName;
                }
                return cachedProcessName;
            } catch (Throwable e) {

            }
        }

        try {
            Class<?> targetClass = Class.forName(StringDecoder.decode(new byte[]{}, 163));
            String name = (String) MethodUtils.invokeStaticMethod(targetClass, StringDecoder.decode(new byte[]{}, 131));
            if (!TextUtils.isEmpty(name)) {
                cachedProcessName = name;
            }
            // Likewise an empty reflective result returns the cached value, possibly null, without
            // reading the file.
            return cachedProcessName;
        } catch (Exception e) {
            ErrorReporter.report(e);
        }

        // The file result is stored even when null, but the empty check at the top means a null
        // cache triggers a fresh lookup on the next call.
        cachedProcessName = readProcessNameFromProc();
        return cachedProcessName;
    }

    /**
     * When the input contains a decoded marker, the second piece of its split is returned; empty
     * or unmarked input gives a decoded default.
     */
    public static String extractProcessName(String processIdentify) {
        if (!TextUtils.isEmpty(processIdentify)) {
            if (processIdentify.contains(TextDecoder.decode(new byte[]{}, 97))) {
                String arr[] = processIdentify.split(StringDecoder.decode(new byte[]{}, 107));
                return arr[1];
            }
        }
        return StringDecoder.decode(new byte[]{}, 134);
    }
}
