/*
 * Relays the reward-video SDK's playback callbacks for one ad to its ad request, logging each one.
 * The host's loading flag records whether the video finished or the reward was verified.
 * Completion and reward verification set the flag, while close and skip read it to choose between
 * a normal close and an error report. On close, the request leaves the host's pending map and is
 * released.
 */
package ads.splash;

import android.os.Bundle;
import android.widget.Toast;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.secure.text.codec.StringDecoder;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.config.remote.PropertyFiles;
import app.util.strings.codec.impl.TextDecoder;
import app.util.text.helper.MiscHelper;

public class RewardVideoListener implements TTRewardVideoAd.RewardAdInteractionListener {

	public final AdRequest adController;
	public final RewardVideoLoader host;
	public final TTRewardVideoAd rewardAd;

	public RewardVideoListener(RewardVideoLoader rewardVideoLoader, AdRequest adController, TTRewardVideoAd rewardAd) {
		this.host = rewardVideoLoader;
		this.adController = adController;
		this.rewardAd = rewardAd;
	}

	@Override
	public void onAdShow() {
		// The show is reported to the request, then to the tracking event, and then the request's
		// extras are written to the log.
		adController.onShow();
		Inspent.tjShowEvent(adController);

		LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 51));
		PropertyFiles.writeLog(adController.getExtras());

	}

	@Override
	public void onAdVideoBarClick() {

		LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 163) + rewardAd.getInteractionType());

		// Only interaction type 3 shows a short toast; every type then reports the click.
		if (rewardAd.getInteractionType() == 3) {
			Toast.makeText(AdManager.getSharedInstance().getApplication(), TextDecoder.decode(new byte[]{}, 237), Toast.LENGTH_SHORT).show();
		}

		adController.onClicked();
	}

	@Override
	public void onAdClose() {

		LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 95));

		// A true flag means completion or a verified reward came first. The flag is reset so the
		// next video on the same host starts unset; otherwise the close counts as an error.
		if(host.loading) {
			adController.onClosed();
			host.loading = false;
		} else {
			adController.reportError("", StringDecoder.decode(new byte[]{}, 12));
		}

		// The request leaves the host's pending map whichever branch ran, and then its resources
		// are released.
		host.pendingAds.remove(adController.getKey());
		adController.release();

	}

	@Override
	public void onVideoComplete() {
		host.loading = true;
		LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 85));
	}

	@Override
	public void onVideoError() {
		LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 102));
	}

	@Override
	public void onRewardVerify(boolean rewardVerify, int rewardAmount,
	                           String rewardName, int errorCode, String errorMsg) {
		StringBuilder builder = new StringBuilder();
		MiscHelper.appendLabeledFlag(new byte[]{}, 119, builder, rewardVerify);
		MiscHelper.appendLabeledInt(new byte[]{}, 207, builder, rewardAmount);
		LogUtil.debugMessage(HeadlineAdapter.TAG,
				builder.append(TextDecoder.decode(new byte[]{}, 186)).append(rewardName).toString());
		// The flag follows the verification result, so a failed verification after completion
		// clears it and a later close reports an error.
		host.loading = rewardVerify;
		if (rewardVerify) {
			adController.onRewardVerified();
		}
	}

	@Override
	public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
		StringBuilder builder = new StringBuilder();
		MiscHelper.appendLabeledState(new byte[]{}, 210, builder, isRewardValid);
		LogUtil.debugMessage(HeadlineAdapter.TAG,
				builder.append(TextDecoder.decode(new byte[]{}, 92)).append(rewardType).toString());
	}

	@Override
	public void onSkippedVideo() {
		LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 96));
		// A skip before completion or a verified reward is reported as an error and shown as a
		// toast. A skip after that only logs.
		if(!host.loading) {
			adController.reportError("", TextDecoder.decode(new byte[]{}, 129));
			Toast.makeText(AdManager.getSharedInstance().getApplication(), TextDecoder.decode(new byte[]{}, 7), Toast.LENGTH_SHORT).show();
		}

	}
}
