// Stand-in for the full-screen page's live template card of the Kuaishou ad SDK (com.kwad), which is not
// served: the template card, shown for a live ad.
package com.kwad.components.ad.fullscreen.presenter.tachikoma;

import com.kwad.components.ad.reward.presenter.tkcard.TkCardPresenter;

public class FullscreenLiveTkPresenter extends TkCardPresenter {
}
