// Stand-in for the missing part of the ad SDK: AdSlotRequest, the ad slot as a request hands it on (the slot's values).
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.plugin.model.slot.AdExtraInfo;

public class AdSlotRequest extends AdExtraInfo {
    public AdSlotRequest(AdExtraInfo slot) {
        super(slot);
    }
}
