package app.sdk.core.common.download;

import app.sdk.core.common.download.model.DownloadHandler;

/** Where the program sets the handler of download ads; none by default. */
public final class AppDownloadManager {
    public static DownloadHandler downloadHandler;

    private AppDownloadManager() {
    }
}
