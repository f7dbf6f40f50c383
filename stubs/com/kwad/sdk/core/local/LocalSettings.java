// Stand-in for the on-device ad cache settings of the Kuaishou ad SDK (com.kwad), which is not
// served: the SDK's server turns the cache on, and no server settings come here, so it stays off
// and keeps nothing.
package com.kwad.sdk.core.local;

public final class LocalSettings {
    private LocalSettings() {
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void saveCachedAd(long posId, long adId) {
    }
}
