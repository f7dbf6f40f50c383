// Stand-in for the action bar listener of the Kuaishou ad SDK (com.kwad), which is not served: told
// when the reward page shows its action bar, and which view it is.
package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import android.view.View;

public interface ActionBarListener {
    void onActionBarShown(RewardActionBarControl.ShowActionBarResult result, View view);
}
