// Stand-in for the fallback cache strategy of the Kuaishou ad SDK (com.kwad), which is not served: see
// CacheLoader (it answers with no ad).
package com.kwad.components.core.cache;

public class FallbackCacheLoader extends CacheLoader {
    @Override
    public String getName() {
        return "fallback";
    }
}
