package ads.splash;

import com.obmenix.garsalin.HeadlineAdapter;
import com.codec.text.util.StringDecoder;

import ad.manager.AdRequest;
import app.cache2.LogUtil;

public class CloseListener implements AdRequest.AdCloseListener {
    public final ExpressInteractionListener interactionListener;

    public CloseListener(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void nativeClose() {
        if (interactionListener.ad != null) {
            interactionListener.loadListener.loader.adCache.remove(interactionListener.loadListener.request.getId());
            interactionListener.ad.destroy();
            LogUtil.debugMessage(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 193));
        }
    }
}
