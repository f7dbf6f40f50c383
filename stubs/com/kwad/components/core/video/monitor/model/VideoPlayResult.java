// Stand-in for VideoPlayResult of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.video.monitor.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class VideoPlayResult extends BaseJsonModel {
    public int code;
    public long contentId;
    public long creativeId;
    public String extraData;
    public int extraType;
    public long llsid;
    public String msg;
    public String videoUrl;
}
