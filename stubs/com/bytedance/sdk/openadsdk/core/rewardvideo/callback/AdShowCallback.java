// Stand-in for the ad SDK's video ad load steps after a fill (SDK internal, not served): the ad loaded, its video
// cached, its cache result told.
package com.bytedance.sdk.openadsdk.core.rewardvideo.callback;

public interface AdShowCallback {
    void onLoaded();

    void onVideoCached();

    void onCacheResult();
}
