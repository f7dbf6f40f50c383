// Stand-in for the video play settings interface of the Kuaishou ad SDK's API (com.kwad), which is not served.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
}
