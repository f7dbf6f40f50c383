// Stand-in for the draw (vertical video feed) ad of the Kuaishou ad SDK's public API (com.kwad.sdk.api),
// which is not served: a loaded draw ad. The tree calls none of its members.
package com.kwad.sdk.api;

public interface KsDrawAd {
}
