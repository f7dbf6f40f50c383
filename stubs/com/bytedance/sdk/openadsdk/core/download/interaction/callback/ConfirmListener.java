// Stand-in for the ad SDK's download confirm listener (SDK internal, not served): told the user confirmed.
package com.bytedance.sdk.openadsdk.core.download.interaction.callback;

public interface ConfirmListener {
    void onConfirmed();
}
