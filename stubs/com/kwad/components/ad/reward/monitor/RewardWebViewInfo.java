// Stand-in for RewardWebViewInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class RewardWebViewInfo extends BaseJsonModel {
    public long durationMs;
    public String event;
    public String pageType;
    public String sceneId;
    public String source;
    public int status;
    public int timeType;
    public String url;
}
