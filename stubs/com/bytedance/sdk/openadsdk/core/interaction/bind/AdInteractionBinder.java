// Stand-in for the ad SDK's interaction binder (not in the tree; the click and download layer is an ad service, not
// rebuilt): binds nothing.
package com.bytedance.sdk.openadsdk.core.interaction.bind;

public class AdInteractionBinder {
    public void bind(Object ad) {
    }
}
