// Stand-in for the missing part of the ad SDK: ProcessUtils, which tells the SDK which process it runs in. The host this
// stand-in serves runs the SDK in one process, the app's own.
package com.bytedance.sdk.openadsdk.core.multipro;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class ProcessUtils {
    public static boolean isMultiProcess() {
        return false;
    }

    public static String getProcessName() {
        return Application.getProcessName();
    }

    public static boolean isMainProcess(Context context) {
        return context != null && TextUtils.equals(getProcessName(), context.getPackageName());
    }

    public static boolean isMainProcess() {
        return !isMultiProcess();
    }
}
