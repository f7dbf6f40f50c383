// Stand-in for SplashWebMonitorInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class SplashWebMonitorInfo extends BaseJsonModel {
    public long durationMs;
    public String event;
    public String sceneId;
    public int status;
    public int timeType;
    public String url;
}
