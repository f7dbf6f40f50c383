// Stand-in for the reward page's material image presenter of the Kuaishou ad SDK (com.kwad), which is not
// served: the page adds it by type; its views and their work are the SDK's, which is not rebuilt.
package com.kwad.components.ad.reward.presenter.platdetail;

import com.kwad.components.ad.reward.presenter.BasePresenter;

public class MaterialImagePresenter extends BasePresenter {
}
