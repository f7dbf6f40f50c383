// Stand-in for the reward page's web dialog delegate of the Kuaishou ad SDK (com.kwad), which is not
// served: what the dialog hands the engine for its script, which no engine runs here.
package com.kwad.components.ad.reward.webdialog;

import android.content.Context;

import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.core.webview.tachikoma.TachikomaDelegate;

public class RewardWebDialogDelegate extends TachikomaDelegate {
    public RewardWebDialogDelegate(RewardPresenterContext callerContext, long duration, Context context) {
    }
}
