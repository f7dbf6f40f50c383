// Stand-in for the ad SDK's ready callback (SDK internal, not served): told when an ad's page is ready.
package com.bytedance.sdk.openadsdk.core.listener;

public interface ActionCallback {
    void onReady();
}
