// Stand-in for the render styles of the Kuaishou ad SDK's (com.kwad) reward page, which is not served:
// which of its views the page renders with.
package com.kwad.components.ad.reward;

public enum RewardRenderResult {
    LIVE_TK,
    TK_IMAGE,
    FULLSCREEN_TK,
    DEFAULT
}
