// Stand-in for the ad SDK's image pipeline (not served): what a network fetcher is asked to fetch.
package com.bytedance.sdk.component.loader;

public interface FetchRequest {
    String getUrl();

    boolean needsHeaders();

    boolean isMetricsEnabled();

    Callback getCallback();

    // Told of the fetch's stages (3: the response came).
    interface Callback {
        void onEvent(int stage, Object data);
    }
}
