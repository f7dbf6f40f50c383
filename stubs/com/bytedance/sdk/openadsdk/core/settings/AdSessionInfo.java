// Stand-in for the missing part of the ad SDK: AdSessionInfo, a plain holder of the reward session an ad's page runs
// in (its id, the reward's JSON and the seconds played); no parser of the tree sets one on an ad.
package com.bytedance.sdk.openadsdk.core.settings;

public class AdSessionInfo {
    private String sessionId;
    private String rewardJson;
    private int progress;

    public String getSessionId() {
        return sessionId;
    }

    public String getRewardJson() {
        return rewardJson;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
