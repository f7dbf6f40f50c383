// Stand-in for the presenter context root of the Kuaishou ad SDK (com.kwad), which is not served:
// the ad that an ad page's presenters show.
package com.kwad.sdk.mvp;

import com.kwad.sdk.core.response.model.AdTemplate;

public class MvpContext {
    public AdTemplate mAdTemplate;
}
