// Stand-in for the missing part of the ad SDK: AdRequestCallback, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.bridge.listener.load.base;

public class AdRequestCallback {
    public AdRequestCallback(java.util.function.Function p0) {
    }
    public AdRequestCallback() {
    }
    public void onClose() {
    }
    public void onError(int p0, String p1) {
    }
    public void onDataUpdate(com.bytedance.sdk.openadsdk.api.model.result.AdRequestData p0) {
    }
    public void onDataLoad(com.bytedance.sdk.openadsdk.api.model.result.AdRequestData p0) {
    }
    public long getCreatedAt() {
        return 0L;
    }
}
