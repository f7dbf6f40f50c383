// Stand-in for the video preloader of the Kuaishou ad SDK (com.kwad), which is not served: the
// SDK's video cache is not rebuilt, so a preload always fails.
package com.kwad.components.ad.view.preload;

import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.AdVideoPreCacheConfig;

public final class VideoPreloader {
    private VideoPreloader() {
    }

    public static void preload(AdTemplate adTemplate, AdVideoPreCacheConfig config, PreloadCallback callback) {
        callback.onPreloadFailed();
    }
}
