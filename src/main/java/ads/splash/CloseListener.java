/*
 * Cleans up after a native ad closes by removing it from the cache that holds it and destroying
 * it. A non-null feedListener selects the feed path; otherwise the express path runs.
 */
package ads.splash;

import com.obmenix.garsalin.HeadlineAdapter;
import com.codec.text.util.StringDecoder;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

public class CloseListener implements AdRequest.AdCloseListener {
    public final ExpressInteractionListener interactionListener;
    public final FeedAdListener feedListener;
    public final TTFeedAd feedAd;

    public CloseListener(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        this.feedListener = null;
        this.feedAd = null;
    }

    public CloseListener(FeedAdListener feedListener, TTFeedAd feedAd) {
        this.interactionListener = null;
        this.feedListener = feedListener;
        this.feedAd = feedAd;
    }

    @Override
    public void nativeClose() {
        if (feedListener != null) {
            if (feedAd != null) {
                // The ad is removed before it is destroyed, so the cache never hands out a
                // destroyed ad.
                feedListener.adTask.feedAds.remove(feedListener.request.getKey());
                feedAd.destroy();
            }
            return;
        }
        // Express path: nothing is removed or destroyed when the listener holds no ad.
        if (interactionListener.ad != null) {
            interactionListener.loadListener.loader.adCache.remove(interactionListener.loadListener.request.getId());
            interactionListener.ad.destroy();
            LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 193));
        }
    }
}
