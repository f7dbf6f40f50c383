// Stand-in for the reward page's monitor reports of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK's monitor server is not rebuilt, so the reports send nothing.
package com.kwad.components.ad.reward.monitor;

import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class RewardMonitor {
    private RewardMonitor() {
    }

    /** The end card shows in the playable's place, with how long the playable had been loading. */
    public static void reportEndCardShow(AdTemplate adTemplate, boolean isRewardAd, String event, String playableUrl,
                                         long loadDuration, int type) {
    }

    public static void reportPlayableStatus(RewardMonitorInfo info, String status) {
    }

    public static void reportPlayableLoad(AdTemplate adTemplate, RewardMonitorInfo info, String event, String playableUrl) {
    }

    public static void reportPlayableError(AdTemplate adTemplate, RewardMonitorInfo info, String event, String playableUrl,
                                           long loadDuration, int type) {
    }

    public static void reportPlayableFinish(RewardMonitorInfo info, String event, String playableUrl, long loadDuration) {
    }

    public static void reportTkRenderFail(AdTemplate adTemplate, TKRenderFailReason reason) {
    }

    public static void reportPlayStart(RewardMonitorInfo info, AdTemplate adTemplate, long pageEnterTime) {
    }

    public static void reportPlayError(RewardMonitorInfo info, AdTemplate adTemplate, JSONObject reportExtra, int code,
                                       long extra) {
    }
}
