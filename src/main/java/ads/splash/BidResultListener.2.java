package ads.splash;

import static com.obmenix.garsalin.HeadlineAdapter.TAG;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import ad.manager.AdRequest;
import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import app.util.text.codec.EncodedStrings;
import ad.nativead.AdSlot2;

public class BidResultListener implements AdRequest.AdCallback {
    public final FeedAdListener feedListener;
    public final AdSlot2 adSlot;

    public BidResultListener(FeedAdListener feedListener, AdSlot2 adSlot) {
        this.feedListener = feedListener;
        this.adSlot = adSlot;
    }

    @Override
    public void onWin() {
        LogUtil.debugWithStack(TAG, EncodedStrings.decode(new byte[0], 203));
        feedListener.request.deliverAd(adSlot);
    }

    @Override
    public void onFail() {
        LogUtil.debugWithStack(TAG, StringDecoder.decode(new byte[0], 224));
        TTFeedAd ttFeedAd = feedListener.adTask.feedAds.get(feedListener.request.getRequestKey());
        if (ttFeedAd != null) {
            ((TTFeedAd) feedListener.adTask.feedAds.get(feedListener.request.getRequestKey()))
                    .loss((double) ConfigLoader.randomUpperScale((Integer) feedListener.adTask.feedAds.get(feedListener.request.getRequestKey()).getMediaExtraInfo().get(EncodedStrings.decode(new byte[0], 150))),
                            EncodedStrings.decode(new byte[0], 19),
                            null);
        }
        feedListener.adTask.feedAds.remove(feedListener.request.getRequestKey());
    }
}
