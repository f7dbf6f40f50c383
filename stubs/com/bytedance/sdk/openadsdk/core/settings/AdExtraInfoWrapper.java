// Stand-in for the missing part of the ad SDK: AdExtraInfoWrapper, the extra information AdModel keeps when a null one is set.
package com.bytedance.sdk.openadsdk.core.settings;

import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;

public class AdExtraInfoWrapper extends AdExtraInfo {
    private final AdExtraInfo wrapped;

    public AdExtraInfoWrapper(AdExtraInfo wrapped) {
        this.wrapped = wrapped;
    }
}
