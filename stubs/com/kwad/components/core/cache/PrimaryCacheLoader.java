// Stand-in for the primary cache strategy of the Kuaishou ad SDK (com.kwad), which is not served: see
// CacheLoader (it answers with no ad).
package com.kwad.components.core.cache;

public class PrimaryCacheLoader extends CacheLoader {
    @Override
    public String getName() {
        return "primary";
    }
}
