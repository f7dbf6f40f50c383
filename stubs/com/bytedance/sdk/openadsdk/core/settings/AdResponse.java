// Stand-in for the missing part of the ad SDK: AdResponse, the ads one ad request answered with.
package com.bytedance.sdk.openadsdk.core.settings;

import java.util.ArrayList;
import java.util.List;

public class AdResponse {
    private final List<AdModel> ads = new ArrayList<>();

    public List<AdModel> getAds() {
        return ads;
    }
}
