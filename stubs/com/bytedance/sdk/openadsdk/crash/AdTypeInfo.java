// Stand-in for the missing part of the ad SDK: AdTypeInfo, an id's type with its ad id info (a value holder).
package com.bytedance.sdk.openadsdk.crash;

import com.bytedance.embedapplog.model.AdIdInfo;

public class AdTypeInfo {
    private final String type;
    private final AdIdInfo adInfo;

    public AdTypeInfo(String type, AdIdInfo adInfo) {
        this.type = type;
        this.adInfo = adInfo;
    }

    public String getType() {
        return type;
    }

    public AdIdInfo getAdInfo() {
        return adInfo;
    }
}
