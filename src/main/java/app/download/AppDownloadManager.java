package app.download;

import app.download.install.AppInstallChecker;

/** The downloads of the apps that ads offer: the checker of their installs, when one is set. */
public final class AppDownloadManager {
    public static AppInstallChecker instance;

    private AppDownloadManager() {
    }
}
