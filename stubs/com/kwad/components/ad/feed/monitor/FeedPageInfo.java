// Stand-in for FeedPageInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.feed.monitor;

import com.kwad.sdk.core.response.model.BaseJsonModel;
import java.util.List;

public class FeedPageInfo extends BaseJsonModel {
    public String abParams;
    public int adNum;
    public int callbackType;
    public long convertDuration;
    public int expectedRenderType;
    public String extMsg;
    public long loadDataDuration;
    public int loadStatus;
    public long loadType;
    public List<FeedPageInfo.MaterialInfo> materialInfoList;
    public int materialType;
    public String materialUrl;
    public long renderDuration;
    public int renderType;
    public long resourceLoadDuration;
    public int status;
    public int type;

    public static class MaterialInfo extends BaseJsonModel {
        public long creativeId;
        public int materialType;
        public String materialUrl;
    }
}
