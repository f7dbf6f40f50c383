/*
 * Relays the outcome of one bid to the ad SDK. The constructor used picks one of two paths: a feed
 * path with a FeedAdListener and slot, or an express path with an ExpressInteractionListener. The
 * other side is left null, and a non-null feedListener selects the feed path. On a loss it reports
 * a loss price and drops the ad from its cache. On a win it dispatches the slot to the request,
 * and on the express path it first reports a win price.
 */
package ads.splash;

import com.obmenix.garsalin.HeadlineAdapter;
import com.codec.text.util.StringDecoder;

import ad.manager.AdRequest;
import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import app.text.codec.decode.TextDecoder;
import app.util.text.codec.EncodedStrings;
import ad.nativead.AdSlot2;
import com.bytedance.sdk.openadsdk.TTFeedAd;

public class BidResultListener implements AdRequest.AdCallback {
    public final ExpressInteractionListener interactionListener;
    public final FeedAdListener feedListener;
    public final AdSlot2 adSlot;

    /**
     * Express-path constructor; both callbacks then dereference interactionListener without a null
     * check.
     */
    public BidResultListener(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
        this.feedListener = null;
        this.adSlot = null;
    }

    public BidResultListener(FeedAdListener feedListener, AdSlot2 adSlot) {
        this.interactionListener = null;
        this.feedListener = feedListener;
        this.adSlot = adSlot;
    }

    @Override
    public void onFail() {
        // Feed ads sit in the task's feedAds map keyed by request key, while express ads sit in
        // the loader's adCache keyed by request id.
        if (feedListener != null) {
            LogUtil.debugWithStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[0], 224));
            TTFeedAd ttFeedAd = feedListener.adTask.feedAds.get(feedListener.request.getKey());
            if (ttFeedAd != null) {
                ((TTFeedAd) feedListener.adTask.feedAds.get(feedListener.request.getKey()))
                        .loss((double) ConfigLoader.randomUpperScale((Integer) feedListener.adTask.feedAds.get(feedListener.request.getKey()).getMediaExtraInfo().get(EncodedStrings.decode(new byte[0], 150))),
                                EncodedStrings.decode(new byte[0], 19),
                                null);
            }
            // The entry is removed even when no ad was found, so later lookups under this key come
            // back empty.
            feedListener.adTask.feedAds.remove(feedListener.request.getKey());
            return;
        }
        LogUtil.debugWithStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 102));
        // A loss is reported only while the ad is still cached; the removal below runs either way.
        if (interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId()) != null) {
            interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId())
                    .loss((double) ConfigLoader.randomUpperScale((Integer) interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 228))), StringDecoder.decode(new byte[]{}, 56), null);
        }
        interactionListener.loadListener.loader.adCache.remove(interactionListener.loadListener.request.getId());
    }

    @Override
    public void onWin() {
        if (feedListener != null) {
            LogUtil.debugWithStack(HeadlineAdapter.TAG, EncodedStrings.decode(new byte[0], 203));
            // A feed win dispatches the slot without reporting a win price here.
            feedListener.request.dispatch(adSlot);
            return;
        }
        LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 114));
        // The win price is an Integer read from the ad's media extra info and passed through
        // ConfigLoader.randomScaledDown; the cast throws if that entry holds another type.
        interactionListener.ad.win((double) ConfigLoader.randomScaledDown((Integer) interactionListener.ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 140))));
        interactionListener.loadListener.request.dispatch(interactionListener.adSlot);
    }
}
