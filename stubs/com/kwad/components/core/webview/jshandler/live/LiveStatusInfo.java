// Stand-in for LiveStatusInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.jshandler.live;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class LiveStatusInfo extends BaseJsonModel {
    public String displayLikeUserCount;
    public String displayWatchingUserCount;
    public int likeUserCount;
    public long liveDuration;
    public int status;
    public long totalWatchingDuration;
    public int watchingUserCount;
}
