/*
 * Receives the ad SDK's load results for one AdRequest. A successful load may copy a media-extra
 * value into the request, marks the request loaded and records an event. It then stores the ad in
 * the loader's pendingAds under the request key and attaches a RewardInteractionListener. Once the
 * ad is cached, a bidding request reports a price and any other request is signalled ready. A load
 * error passes the code and message to the request.
 */
package ads.splash;

import android.text.TextUtils;

import com.util.strings.codec.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import app.cache2.LogUtil;
import ad.manager.AdRequest;
import app.text.codec.bytes.decode.TextDecoder;

public class RewardVideoLoadListener implements TTAdNative.RewardVideoAdListener {
    public final RewardVideoLoader loader;
    public final AdRequest request;

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 33));
        // Bidding requests get a BiddingResultListener and report the price from the media extra
        // info, instead of becoming ready at once.
        if (request.isBidding()) {
            request.setBiddingCallback(new BiddingResultListener(this));

            Object priceObject = ttRewardVideoAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 188));
            // A missing price ends the bid with an empty error code, and no eCPM is reported.
            if (priceObject == null) {
                request.reportError("", TextDecoder.decode(new byte[]{}, 9));
                return;
            }
            Integer ecpm = (Integer)ttRewardVideoAd.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 100));
            request.reportEcpm(ecpm);
        } else {
            request.onReady();
        }
    }

    public RewardVideoLoadListener(RewardVideoLoader rewardVideoLoader, AdRequest request) {
        this.loader = rewardVideoLoader;
        this.request = request;
    }

    @Override
    public void onError(int i, String s) {
        LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 43) +s);
        request.reportError(String.valueOf(i), s);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 73) +request.getKey());
        //设置Play Again
        if (ttRewardVideoAd.getMediaExtraInfo() != null
                && !TextUtils.isEmpty((String) ttRewardVideoAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 206)))) {
            request.putExtra(StringDecoder.decode(new byte[]{}, 182),
                    (String) ttRewardVideoAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 161)));
        }
        request.markLoaded();
        // Bidding requests label the event with a media-extra value and other requests with the
        // source name; appending "" turns a null into the text "null".
        Inspent.tjEvent(request, request.isBidding() ? ttRewardVideoAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 177))+ "" : request.sourceName() + "");

        // SparseArray.put replaces any ad already stored under the same request key, so at most
        // one ad is held per key.
        this.loader.pendingAds.put(request.getKey(), ttRewardVideoAd);
        //设置Video广告交互监听回调
        ttRewardVideoAd.setRewardPlayAgainInteractionListener(new RewardInteractionListener(this));
    }
}
