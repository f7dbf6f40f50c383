// Stand-in for SplashPreloadManager of the Kuaishou ad SDK (com.kwad), which is not served: a model that the
// SDK reads from JSON and writes back; fields as the tree's JSON parsers read and write them.
package com.kwad.components.ad.splashscreen;

import com.kwad.sdk.core.response.model.BaseJsonModel;

public class SplashPreloadManager {

    public static class PreLoadItem extends BaseJsonModel {
        public long cacheTime;
        public long expiredTime;
        public int materialType;
        public String preloadId;
    }
}
