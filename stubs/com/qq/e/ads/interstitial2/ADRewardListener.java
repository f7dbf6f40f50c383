// Stand-in for the GDT ad SDK's reward listener of a full-screen interstitial (the SDK is an ad
// service, not rebuilt).
package com.qq.e.ads.interstitial2;

import java.util.Map;

public interface ADRewardListener {
    void onReward(Map<String, Object> map);
}
