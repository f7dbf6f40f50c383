// Stand-in for the ad SDK's app helper (not served): whether this is the app's main process.
package com.bytedance.sdk.component.utils;

import android.app.Application;
import android.content.Context;

public class AppUtils {
    public static boolean isMainProcess(Context context) {
        return context != null && context.getPackageName().equals(Application.getProcessName());
    }
}
