// Stand-in for the template (TK) monitor of the Kuaishou ad SDK's (com.kwad) reward page, which is not
// served: the SDK's monitoring reports are not rebuilt, so nothing is sent.
package com.kwad.components.ad.reward.monitor;

import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.core.response.model.AdTemplate;

public final class RewardTkMonitor {
    private RewardTkMonitor() {
    }

    public static void reportRenderFailed(AdTemplate adTemplate, TKRenderFailReason reason) {
    }

    public static void reportPlayFailed(RewardMonitorInfo info, AdTemplate adTemplate) {
    }
}
