// Stand-in for the app helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

public final class AppUtils {
    private AppUtils() {
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getVersionInfo(Context context) {
        PackageInfo info = PackageUtils.getPackageInfo(context, context.getPackageName(), 0);
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
