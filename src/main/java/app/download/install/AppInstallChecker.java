package app.download.install;

import android.view.View;

/** Tells whether the app that an ad offers is installed, and tracks the ad's views. */
public interface AppInstallChecker {
    boolean isAppInstalled(String packageName, String type, boolean download, boolean open, boolean track);

    void trackShow(View view, int key, String packageName, String type);
}
