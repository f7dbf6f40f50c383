// Stand-in for the ad SDK's app helper (not served): whether this is the app's main process.
package com.bytedance.sdk.component.utils;

import android.app.Application;
import android.content.Context;

public class AppUtils {
    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(Application.getProcessName());
    }

    // The part of this process's name after the app's package name ("" in the main process), so that each process keeps
    // its own stores.
    public static String getDeviceSuffix(Context context) {
        String process = Application.getProcessName();
        if (context == null || process == null || !process.startsWith(context.getPackageName())) {
            return "";
        }
        return process.substring(context.getPackageName().length()).replace(':', '_');
    }

    public static String getCurrentProcessName(Context context) {
        return Application.getProcessName();
    }

    // Whether this process runs in the foreground (the event log sends at once only then).
    public static boolean isForeground(Context context) {
        android.app.ActivityManager.RunningAppProcessInfo info = new android.app.ActivityManager.RunningAppProcessInfo();
        android.app.ActivityManager.getMyMemoryState(info);
        return info.importance == android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
    }
}
