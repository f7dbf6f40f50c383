// Stand-in for the feed ad of the Kuaishou ad SDK's public API (com.kwad.sdk.api), which is not
// served: a loaded feed ad. The tree calls none of its members.
package com.kwad.sdk.api;

public interface KsFeedAd {
}
