/*
 * Registers a loaded feed ad's view with the SDK when the slot's content is shown, passing a
 * NativeInteractionListener for click and show events. For bidding requests whose ad is still
 * stored in the task, it first reports a win to that ad. The win price is derived by ConfigLoader
 * from a value in the ad's extra info.
 */
package ads.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.text.codec.util.StringDecoder;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import java.util.List;

import app.ads.ConfigLoader;
import ad.nativead.AdBinder;
import ad.nativead.AdContent;
import ad.nativead.AdSlot2;

public class NativeRegisterCallback implements AdContent.AdViewShowListener {
    public final FeedAdListener feedListener;
    public final TTFeedAd feedAd;
    public final AdSlot2 adSlot;

    public NativeRegisterCallback(FeedAdListener feedListener, TTFeedAd feedAd, AdSlot2 adSlot) {
        this.feedListener = feedListener;
        this.feedAd = feedAd;
        this.adSlot = adSlot;
    }

    @Override
    public void registerAd(AdBinder binder, List<View> clickViews, FrameLayout.LayoutParams params) {
        View view = binder.getView();
        // The ad is looked up by the request key under which FeedAdListener stored it. If the ad
        // is gone, the win report is skipped but registration still happens.
        if (feedListener.request.isBidding() && feedListener.adTask.feedAds.get(feedListener.request.getKey()) != null) {
            TTFeedAd ttFeedAd = feedListener.adTask.feedAds.get(feedListener.request.getKey());
            ttFeedAd.win((double) ConfigLoader.randomScaledDown((Integer) feedListener.adTask.feedAds.get(feedListener.request.getKey()).getMediaExtraInfo().get(StringDecoder.decode(new byte[0], 166))));
        }
        // The same list is passed as both the click views and the creative views. The binder's
        // view must be a ViewGroup for the cast to succeed.
        feedAd.registerViewForInteraction((ViewGroup) view, clickViews, clickViews, new NativeInteractionListener(this, clickViews));
    }
}
