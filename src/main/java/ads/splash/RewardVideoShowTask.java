/*
 * A Runnable that shows a given reward video ad on whichever activity is current when run()
 * executes, not when the task was created.
 */
package ads.splash;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.report.AdManager;

public class RewardVideoShowTask implements Runnable {
    public final TTRewardVideoAd rewardAd;

    public RewardVideoShowTask(TTRewardVideoAd tTRewardedAd) {
        this.rewardAd = tTRewardedAd;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.rewardAd.showRewardVideoAd(AdManager.getManager().getCurrentActivity());
    }
}
