// Stand-in for the ad SDK's live-room check callback (not in the tree): told the check's result code.
package com.bytedance.sdk.openadsdk.core.live.deeplink2;

public interface LiveCallback {
    void onResult(int result);
}
