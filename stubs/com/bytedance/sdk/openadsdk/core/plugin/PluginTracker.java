// Stand-in for the ad SDK's plugin tracker (not in the tree). The plugin that tracks shown ads is not part of this
// build, so there is nothing to hand the ad to.
package com.bytedance.sdk.openadsdk.core.plugin;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class PluginTracker {
    public static void track(AdModel adModel) {
    }
}
