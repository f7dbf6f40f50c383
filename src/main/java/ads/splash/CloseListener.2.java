package ads.splash;

import com.bytedance.sdk.openadsdk.TTFeedAd;

import ad.manager.AdRequest;

public class CloseListener implements AdRequest.AdCloseListener {

    public final FeedAdListener feedListener;
    public final TTFeedAd feedAd;

    public CloseListener(FeedAdListener feedListener, TTFeedAd feedAd) {
        this.feedListener = feedListener;
        this.feedAd = feedAd;
    }

    @Override
    public void nativeClose() {
        if (feedAd != null) {
            feedListener.adTask.feedAds.remove(feedListener.request.getRequestKey());
            feedAd.destroy();
        }
    }
}
