// Stand-in for the ad SDK's callback of the download engine's install-reminder dialog (SDK internal, not in the tree): told once the dialog is done.
package com.bytedance.sdk.openadsdk.core.download;

public interface DialogCallback {
    void onResult();
}
