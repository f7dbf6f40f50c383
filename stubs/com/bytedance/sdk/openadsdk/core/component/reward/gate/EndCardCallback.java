// Stand-in for the ad SDK's end-card callback (not in the tree): told how the reward dialog the user saw ends;
// each caller overrides the calls it needs.
package com.bytedance.sdk.openadsdk.core.component.reward.gate;

public class EndCardCallback {
    public void onShow() {
    }

    public void onDismiss() {
    }

    public void onClose() {
    }

    public void onConfirm() {
    }

    public void onCancel() {
    }

    public void setProgress(int seconds) {
    }
}
