// Stand-in for LocalSplash of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.splashscreen.local;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class LocalSplash extends BaseJsonModel {
    public long showTime;
    public int showType;
}
