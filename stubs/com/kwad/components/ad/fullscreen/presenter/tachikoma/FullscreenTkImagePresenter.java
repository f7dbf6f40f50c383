// Stand-in for the full-screen page's template image card of the Kuaishou ad SDK (com.kwad), which is
// not served: the reward template card, shown for an image ad.
package com.kwad.components.ad.fullscreen.presenter.tachikoma;

import com.kwad.components.ad.reward.presenter.tkcard.TkRewardPresenter;

public class FullscreenTkImagePresenter extends TkRewardPresenter {
}
