// Stand-in for the video cache's entry of the Kuaishou ad SDK (com.kwad), which is not served: what
// is known of a cached URL.
package com.kwad.sdk.core.videocache;

public class CacheEntry {
    public final String url;
    public final long timestamp;
    public final String mimeType;

    public CacheEntry(String url, long timestamp, String mimeType) {
        this.url = url;
        this.timestamp = timestamp;
        this.mimeType = mimeType;
    }
}
