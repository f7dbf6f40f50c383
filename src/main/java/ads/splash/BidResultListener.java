package ads.splash;

import com.obmenix.garsalin.HeadlineAdapter;
import com.codec.text.util.StringDecoder;

import ad.manager.AdRequest;
import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import app.text.codec.decode.TextDecoder;

public class BidResultListener implements AdRequest.AdCallback {
    public final ExpressInteractionListener interactionListener;

    public BidResultListener(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void onFail() {
        LogUtil.debugWithStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 102));
        if (interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId()) != null) {
            interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId())
                    .loss((double) ConfigLoader.randomUpperScale((Integer) interactionListener.loadListener.loader.adCache.get(interactionListener.loadListener.request.getId()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 228))), StringDecoder.decode(new byte[]{}, 56), null);
        }
        interactionListener.loadListener.loader.adCache.remove(interactionListener.loadListener.request.getId());
    }

    @Override
    public void onWin() {
        LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 114));
        interactionListener.ad.win((double) ConfigLoader.randomScaledDown((Integer) interactionListener.ad.getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 140))));
        interactionListener.loadListener.request.notifyReady(interactionListener.adSlot);
    }
}
