// Stand-in for the missing part of the ad SDK: AdResponseCallback, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.bridge.listener.load.base;

public class AdResponseCallback {
    public AdResponseCallback(java.util.function.Function p0) {
    }
    public AdResponseCallback() {
    }
    public void onClose() {
    }
    public void onError(int p0, String p1) {
    }
    public void onDataUpdate(com.bytedance.sdk.openadsdk.api.model.result.AdResponseData p0) {
    }
    public void onDataLoad(com.bytedance.sdk.openadsdk.api.model.result.AdResponseData p0) {
    }
    public long getCreatedAt() {
        return 0L;
    }
}
