// Stand-in for the ad SDK's host of an interactive ad view (SDK internal, not served): told when the interactive
// content could not be rendered into its group.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import android.view.ViewGroup;

public interface InteractConfig {
    void onRenderFailed(ViewGroup group);
}
