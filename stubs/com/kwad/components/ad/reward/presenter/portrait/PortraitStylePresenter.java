// Stand-in for the reward page's portrait style presenter of the Kuaishou ad SDK (com.kwad), which is
// not served: the page adds it by type; its views and their work are the SDK's, which is not rebuilt,
// so it takes no back press.
package com.kwad.components.ad.reward.presenter.portrait;

import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.components.ad.reward.presenter.BasePresenter;

public class PortraitStylePresenter extends BasePresenter {
    public BackPressHandleResult handleBackPress() {
        return BackPressHandleResult.NOT_HANDLED;
    }
}
