// Stand-in for a reward page presenter of the Kuaishou ad SDK (com.kwad), which is not served: the
// full-screen page adds it for its ad; its views and their work are the SDK's, which is not rebuilt,
// so it takes no back press.
package com.kwad.components.ad.reward.presenter;

import com.kwad.sdk.core.response.model.AdTemplate;

public class BindData extends BasePresenter {
    public BindData(AdTemplate adTemplate, boolean z, boolean z2) {
    }

    public boolean onBackPressed() {
        return false;
    }
}
