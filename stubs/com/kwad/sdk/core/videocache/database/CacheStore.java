// Stand-in for the video cache's store type of the Kuaishou ad SDK (com.kwad), which is not served:
// the entries kept per URL.
package com.kwad.sdk.core.videocache.database;

import com.kwad.sdk.core.videocache.CacheEntry;

public interface CacheStore {
    void put(String url, CacheEntry entry);

    CacheEntry get(String url);
}
