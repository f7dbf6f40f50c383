package app.sdk.core.common.download;

import app.download.config.ConfigStore;
import app.sdk.core.common.download.model.DownloadHandler;

/** Where the program sets the handler of download ads and the sender of ad statistics; none by default. */
public final class AppDownloadManager {
    public static DownloadHandler downloadHandler;
    public static ConfigStore reportSender;

    private AppDownloadManager() {
    }
}
