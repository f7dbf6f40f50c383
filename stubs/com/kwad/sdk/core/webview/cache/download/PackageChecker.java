// Stand-in for the H5 package check of the Kuaishou ad SDK (com.kwad), which is not served: a
// downloaded package (a zip at the package's file path) is good when it unpacks into the package's
// folder of the web cache.
package com.kwad.sdk.core.webview.cache.download;

import android.content.Context;
import android.util.Log;

import com.kwad.sdk.apk.model.ApkInfo;
import com.kwad.sdk.core.webview.cache2.WebCacheFiles;

import java.io.File;
import java.io.IOException;

public final class PackageChecker {
    private PackageChecker() {
    }

    public static boolean check(Context context, ApkInfo apkInfo) {
        if (context == null || apkInfo == null || apkInfo.appName == null || !new File(apkInfo.appName).isFile()) {
            return false;
        }
        String targetDir = WebCacheFiles.getSubDirPath(context, apkInfo.md5);
        if (targetDir == null) {
            return false;
        }
        try {
            WebCacheFiles.unzip(context, apkInfo.appName, targetDir);
            return true;
        } catch (IOException e) {
            Log.w("PackageChecker", e);
            return false;
        }
    }
}
