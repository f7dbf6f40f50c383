// Stand-in for DrawAdData of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.draw.model;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class DrawAdData extends BaseJsonModel {
    public long duration;
    public int materialType;
    public String materialUrl;
    public int status;
}
