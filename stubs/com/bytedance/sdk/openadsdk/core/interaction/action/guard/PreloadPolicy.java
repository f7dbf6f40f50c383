// Stand-in for the ad SDK's click policy for an ad whose download is prepared ahead (SDK internal, not served): the
// confirm dialog shows only where the network asks for one.
package com.bytedance.sdk.openadsdk.core.interaction.action.guard;

import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ActionPolicy;

public class PreloadPolicy extends ActionPolicy {
    @Override
    public boolean canShow() {
        state = 3;
        return needsConfirm();
    }
}
