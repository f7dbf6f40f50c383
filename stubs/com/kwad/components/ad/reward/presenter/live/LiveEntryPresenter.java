// Stand-in for the reward page's live entry presenter of the Kuaishou ad SDK (com.kwad), which is not
// served: the page adds it by type; its views and their work are the SDK's, which is not rebuilt.
package com.kwad.components.ad.reward.presenter.live;

import com.kwad.components.ad.reward.presenter.BasePresenter;

public class LiveEntryPresenter extends BasePresenter {
}
