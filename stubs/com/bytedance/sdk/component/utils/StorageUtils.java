// Stand-in for the ad SDK's storage helper (not served): the app's cache directories, one subdirectory a process.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

public class StorageUtils {
    // Under the app's internal cache directory.
    public static File getPrimaryDir(Context context, String processName, String name) {
        return dirUnder(context.getCacheDir(), processName, name);
    }

    // Under the app's external cache directory, or the internal one when there is none.
    public static File getSecondaryDir(Context context, String processName, String name) {
        File external = context.getExternalCacheDir();
        return dirUnder(external != null ? external : context.getCacheDir(), processName, name);
    }

    private static File dirUnder(File base, String processName, String name) {
        File dir = new File(base, name);
        return TextUtils.isEmpty(processName) ? dir : new File(dir, processName.replace(':', '_'));
    }
}
