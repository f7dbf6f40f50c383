// Stand-in for the missing part of the ad SDK: AdExtraInfo, the extra information an ad carries (AdModel holds one):
// the ad slot the ad was asked for (the plug-in's slot model, which AdModel's JSON writes), and a value of its own.
package com.bytedance.sdk.openadsdk.extra.model.info;

public class AdExtraInfo extends com.bytedance.sdk.openadsdk.plugin.model.slot.AdExtraInfo {
    private int value;
    private boolean autoPlay;

    public int getValue() {
        return value;
    }

    // Whether the host's slot asks for auto-play.
    public boolean isAutoPlay() {
        return autoPlay;
    }
}
