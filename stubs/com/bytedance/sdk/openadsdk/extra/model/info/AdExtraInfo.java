// Stand-in for the missing part of the ad SDK: AdExtraInfo, the extra information an ad carries (AdModel holds one).
package com.bytedance.sdk.openadsdk.extra.model.info;

public class AdExtraInfo {
    private int value;

    public int getValue() {
        return value;
    }
}
