// Stand-in for the ad SDK's click policy for a type that the host takes itself (SDK internal, not served): the host
// goes on with the click, so no confirm dialog shows.
package com.bytedance.sdk.openadsdk.core.interaction.action.guard;

import com.bytedance.sdk.openadsdk.core.fc.interaction.guard.ActionPolicy;

public class SupportedTypePolicy extends ActionPolicy {
    @Override
    public boolean canShow() {
        state = 2;
        return false;
    }
}
