// Stand-in for the reward page's click report of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK's ad log server is not rebuilt, so the report sends nothing.
package com.kwad.components.ad.reward.report;

import com.kwad.sdk.core.adlog.payload.AdLogBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

public final class RewardReporter {
    private RewardReporter() {
    }

    public static void reportClick(AdTemplate adTemplate, String element, String action, AdLogBuilder builder,
                                   JSONObject reportExtData) {
    }

    /** A click that the page's script reported, and whether it counts as a conversion. */
    public static void reportClick(boolean viable, AdTemplate adTemplate, JSONObject reportExtData, AdLogBuilder builder) {
    }
}
