// Stand-in for the download task of the Kuaishou ad SDK (com.kwad), which is not served: the
// request that the download service is started with.
package com.kwad.sdk;

import java.io.Serializable;

public final class DownloadTask {
    private DownloadTask() {
    }

    public static class DownloadRequest implements Serializable {
    }
}
