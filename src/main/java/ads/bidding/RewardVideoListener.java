/*
 * Receives the SDK's reward-video events for one AdRequest and forwards them to it, sharing state
 * with the RewardVideoLoader that created it. onAdShow clears the loader's rewardGranted flag and
 * onRewardVerify sets it, so onAdClose can choose between onRewardSuccess and onFailure. On load,
 * a bidding request reports the ad's eCPM level and gets an AdOutcomeCallback, while a non-bidding
 * request calls onLoaded directly. Closing also starts the oldest request waiting in the loader's
 * pendingAds.
 */
package ads.bidding;

import android.text.TextUtils;

import com.adapter.baidu.BaiduAdAdapter;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.internal.Inspent;
import com.text.codec.runtime.StringDecoder;

import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.text.decode.cipher.impl.TextDecoder;

public class RewardVideoListener implements RewardVideoAd.RewardVideoAdListener {
    public final RewardVideoLoader loader;
    public final AdRequest request;

    public RewardVideoListener(RewardVideoLoader loader, AdRequest ad) {
        this.loader = loader;
        this.request = ad;
    }

    @Override
    public void onAdClick() {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 158));
        request.onClicked();
    }

    @Override
    public void onVideoDownloadFailed() {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 19));
    }

    @Override
    public void playCompletion() {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 76));
    }

    @Override
    public void onVideoDownloadSuccess() {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 174));
    }

    @Override
    public void onAdSkip(float percentage) {
    }


    @Override
    public void onAdClose(float paramFloat) {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 193));
        // The flag covers only verifications since the last onAdShow, so a reward from an earlier
        // showing cannot carry over.
        if (loader.rewardGranted) {
            request.onRewardSuccess();
        } else {
            // 关闭时未获得奖励
            request.onFailure("", StringDecoder.decode(new byte[]{}, 4));
        }
        request.onClosed();
        // Only the oldest queued request is started per close, and it is removed from the list
        // after loadAd returns.
        if (loader.pendingAds.size() > 0) {
            loader.loadAd(loader.pendingAds.get(0));
            loader.pendingAds.remove(0);
        }
    }

    @Override
    public void onAdLoaded() {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 180));
        request.markLoaded();
        if (request.isBidding()) {
            // The ad is found by request id in the map that RewardVideoLoader.loadAd filled before
            // calling load().
            RewardVideoAd ad = loader.adsById.get(request.getRequestId());
            // The callback is installed before reportEcpm runs, so the outcome handler is in place
            // for that request.
            request.setBiddingCallback(new AdOutcomeCallback(this));
            // A missing ad or an empty eCPM level fails the load instead of reporting a price.
            if (ad != null && !TextUtils.isEmpty(ad.getECPMLevel())) {
                // 获取到了ecpm数值
                int ecpm = Integer.parseInt(ad.getECPMLevel());
                Inspent.tjEvent(request, ecpm + "");
                request.reportEcpm(ecpm);
            } else {
                request.onLoadFailed("", TextDecoder.decode(new byte[]{}, 2));
            }
        } else {
            // Non-bidding requests report the request's own getPrice() value rather than the ad's
            // eCPM.
            Inspent.tjEvent(request, request.getPrice() + "");
            request.onLoaded();
        }
    }

    @Override
    public void onAdFailed(String reason) {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, TextDecoder.decode(new byte[]{}, 57) + reason);
        // Removing the entry keeps adsById from holding ads that failed to load.
        loader.adsById.remove(request.getRequestId());
        request.onLoadFailed("", reason);
    }

    @Override
    public void onAdShow() {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 46));
        request.onShow();
        loader.rewardGranted = false; // 需要在广告展示时候重置
        Inspent.tjShowEvent(request);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify) {
        LogUtil.debugMessage(BaiduAdAdapter.TAG, StringDecoder.decode(new byte[]{}, 130) + rewardVerify);
        if (rewardVerify) {
            loader.rewardGranted = true;
            request.onRewardVerified();
        }
    }


}
