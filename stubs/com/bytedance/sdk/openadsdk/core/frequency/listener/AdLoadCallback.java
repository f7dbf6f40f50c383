// Stand-in for the ad SDK's load callback (SDK internal, not served), in the form that its implementers
// (action/chain/ActionAdShow, BaseAdRequestHandler) declare: told when the host is ready for the load it asked for,
// and whether the user entered it.
package com.bytedance.sdk.openadsdk.core.frequency.listener;

public interface AdLoadCallback {
    void onReady();

    void onEntered(boolean entered);
}
