// Stand-in for RewardCheckMonitorInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.reward.check;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class RewardCheckMonitorInfo extends BaseJsonModel {
    public int checkType;
    public int code;
    public long creativeId;
    public long dataLoadInterval;
    public int enviType;
    public long posId;
    public int requestStatus;
}
