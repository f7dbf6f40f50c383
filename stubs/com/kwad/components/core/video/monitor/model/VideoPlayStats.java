// Stand-in for VideoPlayStats of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.video.monitor.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class VideoPlayStats extends BaseJsonModel {
    public int adStyle;
    public long bufferDuration;
    public long contentId;
    public long creativeId;
    public String extraData;
    public int extraType;
    public long llsid;
    public long playDuration;
    public int playStatus;
    public long prepareDuration;
    public long videoDuration;
    public String videoUrl;
}
