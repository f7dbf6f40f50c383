// Stand-in for the download engine of the Kuaishou ad SDK (com.kwad), which is not served: the SDK's
// start sets it up and its download service adds the downloads, which never happens here, so it
// holds no download and has the SDK's context (none).
package com.kwad.sdk;

import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;

public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return ServiceProvider.getContext();
    }

    public DownloadTask getTask(int id) {
        return null;
    }

    public void cancel(int id) {
    }
}
