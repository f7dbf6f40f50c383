/*
 * Relays playback events from a loaded rewarded video to the AdRequest held by the
 * RewardVideoLoadListener that created it. Show, bar click, completion and a verified reward each
 * write a debug log and then call the request. Close, error, skip and reward-arrived events do
 * nothing.
 */
package ads.splash;

import android.os.Bundle;

import com.util.strings.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.cache2.LogUtil;
import app.text.codec.bytes.decode.TextDecoder;

public class RewardInteractionListener implements TTRewardVideoAd.RewardAdInteractionListener {
    /**
     * Only its request field is read, so every event goes to the request of the load that attached
     * this listener.
     */
    public final RewardVideoLoadListener loadListener;

    public RewardInteractionListener(RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClose() {

    }

    @Override
    public void onAdShow() {
        LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 65));
        this.loadListener.request.onShow();
    }

    @Override
    public void onAdVideoBarClick() {
        LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 230));
        this.loadListener.request.onClicked();
    }

    @Override
    public void onVideoComplete() {
        LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 247));
        // Reaching the end of the video reports the reward on its own, without waiting for
        // onRewardVerify.
        this.loadListener.request.onRewardVerified();
    }

    @Override
    public void onVideoError() {

    }

    @Override
    public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {
        LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 115));
        // Only a positive verification result is passed on; a negative one is silently ignored.
        if (b) {
            loadListener.request.onRewardVerified();
        }
    }

    @Override
    public void onRewardArrived(boolean b, int i, Bundle bundle) {

    }

    @Override
    public void onSkippedVideo() {

    }
}
