// Stand-in for the ad SDK's direct click policy (SDK internal, not served): a click goes on without a confirm dialog.
package com.bytedance.sdk.openadsdk.core.fc.interaction.guard;

public class DirectPolicy extends ActionPolicy {
    @Override
    public boolean canShow() {
        return true;
    }
}
