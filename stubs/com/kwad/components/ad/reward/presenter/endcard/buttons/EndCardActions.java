// Stand-in for the end page's button role of the Kuaishou ad SDK (com.kwad), which is not served:
// a button presenter told when the reward page's end card shows.
package com.kwad.components.ad.reward.presenter.endcard.buttons;

public interface EndCardActions {
    void onEndCardShow();
}
