// Stand-in for the ad SDK's full-screen page type (SDK internal, not in the tree): a page whose system bars a live
// video shows or hides.
package com.bytedance.sdk.openadsdk.core.activity;

public interface FullscreenHost {
    void setSystemUiVisible(boolean visible);
}
