/*
 * Routes the result of a bidding round back to the listener that set it up. On a win the wrapped
 * request is told it is ready; on a loss the stored ad for the request's key gets a loss notice
 * and is dropped from its loader's map. Each constructor sets one listener field to its argument
 * and the other to null. Each callback checks the reward listener first, so the full-screen path
 * runs only when that field is null.
 */
package ads.splash;

import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import app.text.codec.TextDecoder;

import ad.manager.AdRequest;

import com.codec.strings.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;

public class BiddingResultListener implements AdRequest.AdCallback {
    public final LoadListener loadListener;
    public final RewardVideoLoadListener rewardLoadListener;

    public BiddingResultListener(LoadListener loadListener) {
        this.loadListener = loadListener;
        this.rewardLoadListener = null;
    }

    public BiddingResultListener(RewardVideoLoadListener rewardLoadListener) {
        this.loadListener = null;
        this.rewardLoadListener = rewardLoadListener;
    }

    @Override
    public void onWin() {
        if (rewardLoadListener != null) {
            rewardLoadListener.request.onReady();
            return;
        }
        LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 230));
        this.loadListener.request.onReady();
    }

    @Override
    public void onFail() {
        if (rewardLoadListener != null) {
            // The loss price is an Integer read from the ad's media extra info, passed through
            // ConfigLoader.randomUpperScale and widened to double. The key is removed even when no
            // ad was stored, so a finished round leaves no entry in pendingAds.
            if (rewardLoadListener.loader.pendingAds.get(rewardLoadListener.request.getKey()) != null)
                rewardLoadListener.loader.pendingAds.get(rewardLoadListener.request.getKey()).loss((double) ConfigLoader.randomUpperScale((Integer) rewardLoadListener.loader.pendingAds.get(rewardLoadListener.request.getKey()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 219))), StringDecoder.decode(new byte[]{}, 78), null);
            rewardLoadListener.loader.pendingAds.remove(rewardLoadListener.request.getKey());
            return;
        }
        LogUtil.debugWithStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 225));
        // Same handling as the reward path, but against the full-screen loader's cachedAds, where
        // LoadListener stored the ad when it was cached.
        if (loadListener.fullScreenAdLoader.cachedAds.get(loadListener.request.getKey()) != null) {
            loadListener.fullScreenAdLoader.cachedAds.get(loadListener.request.getKey()).loss((double) ConfigLoader.randomUpperScale((Integer) loadListener.fullScreenAdLoader.cachedAds.get(loadListener.request.getKey()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 143))), StringDecoder.decode(new byte[]{}, 1), null);
        }
        loadListener.fullScreenAdLoader.cachedAds.remove(loadListener.request.getKey());
    }
}
