// Stand-in for KGeoInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.kgeo;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class KGeoInfo extends BaseJsonModel {
    public double latitude;
    public double longitude;
    public int range;
    public int rate;
}
