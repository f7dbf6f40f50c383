// Stand-in for the interstitial ads' reporter of the Kuaishou ad SDK (com.kwad), which is not served:
// the SDK's report server is not rebuilt, so nothing is sent.
package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.core.response.model.AdTemplate;

public final class InterstitialReporter {
    private static final InterstitialReporter INSTANCE = new InterstitialReporter();

    private InterstitialReporter() {
    }

    public static InterstitialReporter getInstance() {
        return INSTANCE;
    }

    public void recordStart(AdTemplate adTemplate) {
    }

    public void reportError(AdTemplate adTemplate, String message) {
    }

    public void report(AdTemplate adTemplate, long status, long type) {
    }
}
