// Stand-in for the reward page's web dialog model of the Kuaishou ad SDK (com.kwad), which is not
// served: the dialog's page, whose ad the script's reward events update.
package com.kwad.components.ad.reward.webdialog;

import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.callback.RewardEvent;
import com.kwad.components.ad.reward.callback.RewardStatusManager;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaDialogModel;

public class RewardWebDialogModel extends TachikomaDialogModel {
    private final RewardPresenterContext callerContext;

    public RewardWebDialogModel(RewardPresenterContext callerContext) {
        this.callerContext = callerContext;
    }

    public RewardPresenterContext getCallerContext() {
        return callerContext;
    }

    public void handleRewardEvent(RewardEvent rewardEvent) {
        RewardStatusManager.getInstance().updateStatus(callerContext.mAdTemplate, rewardEvent);
    }
}
