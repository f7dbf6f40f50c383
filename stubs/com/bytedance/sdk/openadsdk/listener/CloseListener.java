// Stand-in for the ad SDK's close callback (SDK internal, not served): told when the ad's page asks to close.
package com.bytedance.sdk.openadsdk.listener;

public interface CloseListener {
    void onClose();
}
