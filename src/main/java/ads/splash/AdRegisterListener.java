/*
 * Attaches show-time behaviour to a rendered express ad. For a bidding request it reports a win
 * price on the ad cached under the request id. It then attaches a dislike callback bound to the
 * current activity. It reaches the request, the loader's cache and the ad through the
 * ExpressInteractionListener it was built with.
 */
package ads.splash;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.codec.text.util.StringDecoder;

import java.util.List;

import app.ads.ConfigLoader;
import ad.nativead.AdBinder;
import ad.nativead.AdContent;
import ad.manager.AdManager;

public class AdRegisterListener implements AdContent.AdViewShowListener {
    public final ExpressInteractionListener interactionListener;

    public AdRegisterListener(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void registerAd(AdBinder adBinder, List<View> list, FrameLayout.LayoutParams layoutParams) {
        View ad = adBinder.getView();
        // The win price is an Integer from the cached ad's media extra info, passed through
        // ConfigLoader.randomScaledDown and widened to double, so the ad must still be cached
        // under the request id when this runs.
        if (interactionListener.loadListener.request.isBidding()) {
            interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId()).win((double) ConfigLoader.randomScaledDown((Integer) interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId()).getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 6))));
        }
        // The dislike callback is attached only when the binder produced a view; it takes
        // whichever activity the shared AdManager reports as current at show time.
        if (ad != null) {
            ViewGroup adContainer = (ViewGroup) ad;
            interactionListener.ad.setDislikeCallback(AdManager.getSharedInstance().getCurrentActivity(),
                    new AdDislikeListener(interactionListener.loadListener.request));
        }
    }
}
