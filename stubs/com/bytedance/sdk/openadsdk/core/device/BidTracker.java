// Stand-in for the ad SDK's bid result notices (SDK internal, not served): the win and loss of an ad's bid go to the
// ad network, which is not rebuilt, so nothing is sent.
package com.bytedance.sdk.openadsdk.core.device;

import com.bytedance.sdk.openadsdk.core.settings.AdModel;

public class BidTracker {
    public static void reportWin(AdModel adModel, Double price) {
    }

    public static void reportLoss(AdModel adModel, Double price, String reason, String reasonCode) {
    }
}
