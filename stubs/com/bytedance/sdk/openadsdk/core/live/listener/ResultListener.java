// Stand-in for the ad SDK's live call result listener (not in the tree): takes what the live plug-in answers.
package com.bytedance.sdk.openadsdk.core.live.listener;

public interface ResultListener {
    void onResult(Object result);
}
