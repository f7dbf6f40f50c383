// Stand-in for RewardEvent of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.reward.callback;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class RewardEvent extends BaseJsonModel {
    /** The reward task's status: none yet (where RewardStatusManager starts it), or completed. */
    public static final int STATUS_NONE = 0;
    public static final int STATUS_COMPLETED = 1;

    public int status;
    public int rewardPoint;
    public int rewardType;

    public RewardEvent() {
    }

    public RewardEvent(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return rewardType;
    }
}
