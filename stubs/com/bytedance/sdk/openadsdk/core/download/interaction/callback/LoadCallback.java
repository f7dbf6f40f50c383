// Stand-in for the ad SDK's click callback (SDK internal, not served): told the user confirmed the click's download.
package com.bytedance.sdk.openadsdk.core.download.interaction.callback;

public interface LoadCallback {
    void onConfirm();
}
