// Stand-in for the ad-holder type of the Kuaishou ad SDK (com.kwad), which is not served: an ad
// object that carries its template, and tells its lifecycle listeners when it is added and removed
// (the ad objects that would do so are not rebuilt).
package com.kwad.components.core.internal.api;

import com.kwad.sdk.core.response.model.AdTemplate;

public interface AdTemplateHolder {
    AdTemplate getAdTemplate();

    /** Whether the ad may be followed by a pushed ad. */
    default boolean supportPushAd() {
        return false;
    }

    default void addListener(AdLifecycleListener listener) {
    }

    default void removeListener(AdLifecycleListener listener) {
    }
}
