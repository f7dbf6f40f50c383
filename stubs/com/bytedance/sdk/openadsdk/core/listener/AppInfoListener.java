// Stand-in for the ad SDK's page listener of an ad's app info (SDK internal, not in the tree): a page that shows the
// ad's app details is told when they change, with the kind of change.
package com.bytedance.sdk.openadsdk.core.listener;

public interface AppInfoListener {
    void notifyChanged(int type);
}
