// Stand-in for the banner ad of the Kuaishou ad SDK's public API (com.kwad.sdk.api), which is not
// served: a loaded banner ad. The tree calls none of its members.
package com.kwad.sdk.api;

public interface KsBannerAd {
}
