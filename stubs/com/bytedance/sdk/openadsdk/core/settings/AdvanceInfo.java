// Stand-in for the ad SDK's advance-ad details of an ad (SDK internal, not in the tree): the ids of the ad and
// creative that a deep link carries on. No parser in the tree fills them, so an ad holds none.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdvanceInfo {
    private String advanceAdId;
    private String advanceCreativeId;

    public String getAdvanceAdId() {
        return advanceAdId;
    }

    public String getAdvanceCreativeId() {
        return advanceCreativeId;
    }
}
