// Stand-in for TachikomaInfo4 of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.core.webview.tachikoma.models;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class TachikomaInfo4 extends BaseJsonModel {
    public boolean enableFlag;
    public int showTime;
    public long timeStamp;
    /** How far the script skips the video, in seconds. */
    public int skipSeconds;
    public boolean visibleFlag;
}
