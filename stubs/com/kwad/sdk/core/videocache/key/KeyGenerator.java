// Stand-in for the Kuaishou ad SDK's (com.kwad) video cache key type, which is not served: names
// the cache file of a URL.
package com.kwad.sdk.core.videocache.key;

public interface KeyGenerator {
    String generate(String url);
}
