package app.download.install;

import android.view.View;

/** Tells whether the app that an ad offers is installed, and follows the download from the ad's view. */
public interface AppInstallChecker {
    boolean isInstalled(String appName);

    boolean handleDownload(String appName, String packageName, boolean force, boolean hasApkInfo, boolean installed);

    void bindAppDownload(View view, int key, String appName, String packageName);
}
