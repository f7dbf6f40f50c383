// Stand-in for the app helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getVersionInfo(Context context) {
        PackageInfo info = PackageUtils.getPackageInfo(context, context.getPackageName(), 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The screen's density in dots per inch. */
    public static int getDisplayInfo(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.densityDpi;
    }

    /** Whether a package of that name is installed. */
    public static boolean isAppInstalled(Context context, String packageName) {
        return packageName != null && PackageUtils.getPackageInfo(context, packageName, 0) != null;
    }

    /** Whether the app's label is read as well: for apps other than this one. */
    public static boolean shouldLoadAppName(Context context, String packageName) {
        return context != null && !context.getPackageName().equals(packageName);
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /** The app's part of the request key; the SDK's key data is not in the tree, so none. */
    public static String getAppSuffix(Context context) {
        return "";
    }
}
