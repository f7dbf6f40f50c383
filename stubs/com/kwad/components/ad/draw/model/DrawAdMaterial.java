// Stand-in for DrawAdMaterial of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.draw.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class DrawAdMaterial extends BaseJsonModel {
    public int adNum;
    public int adStyle;
    public long loadTime;
    public int materialType;
    public String materialUrl;
    public String methodName;
    public long renderTime;
    public int renderType;
    public long stageTime;
    public int stageType;
    public int status;
}
