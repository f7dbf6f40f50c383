// Stand-in for the ad-holder type of the Kuaishou ad SDK (com.kwad), which is not served: an ad
// object that carries its template.
package com.kwad.components.core.internal.api;

import com.kwad.sdk.core.response.model.AdTemplate;

public interface AdTemplateHolder {
    AdTemplate getAdTemplate();
}
