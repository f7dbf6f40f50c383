// Stand-in for the native ad of the Kuaishou ad SDK's public API (com.kwad.sdk.api), which is not
// served: a loaded native ad. Only the members that the app calls; written from its callers.
package com.kwad.sdk.api;

public interface KsNativeAd {
    int getECPM();

    /** Tells the network that its ad lost, with the winner's details. */
    void reportAdExposureFailed(int reason, Object lossInfo);
}
