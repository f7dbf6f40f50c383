// Stand-in for the app helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.content.pm.PackageInfo;
import android.util.DisplayMetrics;

import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;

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

    /** Opens the ad's deep link in the app that handles it; false when none does. */
    public static boolean openDeeplink(Context context, String url, AdTemplate adTemplate) {
        if (context == null || url == null || url.isEmpty()) {
            return false;
        }
        return startActivity(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** Opens the ad's app; false when it isn't installed. */
    public static boolean launchApp(Context context, AdTemplate adTemplate) {
        String packageName = AdInfoUtils.getAppPackageName(AdInfoHelper.getAdInfo(adTemplate));
        Intent intent = context == null || packageName == null ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        return intent != null && startActivity(context, intent);
    }

    private static boolean startActivity(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
