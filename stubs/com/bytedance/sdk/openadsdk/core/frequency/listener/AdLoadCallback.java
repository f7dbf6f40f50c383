// Stand-in for the ad SDK's load callback (SDK internal, not served): told when the host has done the load it asked for.
package com.bytedance.sdk.openadsdk.core.frequency.listener;

public interface AdLoadCallback {
    void onLoaded();
}
