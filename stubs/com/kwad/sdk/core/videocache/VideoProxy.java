// Stand-in for the video cache proxy of the Kuaishou ad SDK's video engine (com.kwad), which is not
// served: the video engine is not rebuilt, so nothing is cached and caching fails.
package com.kwad.sdk.core.videocache;

import com.kwad.sdk.core.network.http.ProxyDownloader;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

public class VideoProxy {
    public boolean isCached(String url) {
        return false;
    }

    public boolean cacheVideo(String url, int byteLimit, ProxyDownloader.DownloadResult result,
                              AdHttpResponseListener listener) {
        result.msg = "no video cache";
        return false;
    }
}
