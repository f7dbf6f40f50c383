// Stand-in for the ad SDK's web page load result callback (SDK internal, not served): told whether the page loaded.
package com.bytedance.sdk.openadsdk.core.callback;

public interface ResultCallback {
    void onResult(boolean success, int code, String msg);
}
