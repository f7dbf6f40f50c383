// Stand-in for the presenter context base of the Kuaishou ad SDK (com.kwad), which is not served:
// what an ad page's presenters share, starting with the ad they show.
package com.kwad.sdk.mvp;

import com.kwad.sdk.core.response.model.AdTemplate;

public class CallerContext {
    public AdTemplate mAdTemplate;
}
