// Stand-in for the video preload callback of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.components.ad.view.preload;

public interface PreloadCallback {
    void onPreloadSuccess();

    void onPreloadFailed();
}
