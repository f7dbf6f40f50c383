// Stand-in for the missing part of the ad SDK: AdLoadInfoListCallback, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.bridge.listener.load.base;

public class AdLoadInfoListCallback {
    public AdLoadInfoListCallback(java.util.function.Function p0) {
    }
    public AdLoadInfoListCallback() {
    }
    public void onError(int p0, String p1) {
    }
    public void onListLoaded(java.util.List<com.bytedance.sdk.openadsdk.api.model.result.AdLoadInfo> p0) {
    }
    public long getCreatedAt() {
        return 0L;
    }
}
