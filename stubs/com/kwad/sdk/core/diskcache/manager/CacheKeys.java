// Stand-in for the cache key helper of the Kuaishou ad SDK (com.kwad), which is not served:
// the MD5 hex of the url, a name the disk cache accepts.
package com.kwad.sdk.core.diskcache.manager;

import com.kwad.sdk.utils.HashUtils;

final class CacheKeys {
    private CacheKeys() {
    }

    static String toKey(String url) {
        return HashUtils.hash(url);
    }
}
