// Stand-in for RewardInfoParams of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.reward.model;

import android.content.Context;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class RewardInfoParams extends BaseJsonModel {
    public int rewardType;
    public long watchDuration;

    /** The reward's value for the page's template card; the ad service that sets it is not rebuilt. */
    public static int getRewardValue() {
        return 0;
    }

    /** The template card's action; the ad service that takes it is not rebuilt, so nothing happens. */
    public static void handleAction(Context context) {
    }
}
