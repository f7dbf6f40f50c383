// Stand-in for ImageLoaderInfo of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.sdk.core.imageloader;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class ImageLoaderInfo extends BaseJsonModel {
    public double duration;
    public int failedCount;
    public int successCount;
    public int totalCount;
}
