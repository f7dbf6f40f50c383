// Stand-in for the Kuaishou ad SDK's (com.kwad) video cache limit type, which is not served.
package com.kwad.sdk.core.videocache.key;

public abstract class CacheLimit {
    public abstract boolean isWithinLimit(long size);
}
