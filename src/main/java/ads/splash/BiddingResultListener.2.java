package ads.splash;

import com.util.strings.codec.StringDecoder;

import app.ads.ConfigLoader;
import ad.manager.AdRequest;
import app.text.codec.bytes.decode.TextDecoder;

public class BiddingResultListener implements AdRequest.AdCallback {
    public final RewardVideoLoadListener loadListener;

    public BiddingResultListener(RewardVideoLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onWin() {
        loadListener.request.notifyReady();
    }

    @Override
    public void onFail() {
        if (loadListener.loader.pendingAds.get(loadListener.request.getKey()) != null)
            loadListener.loader.pendingAds.get(loadListener.request.getKey()).loss((double) ConfigLoader.randomUpperScale((Integer) loadListener.loader.pendingAds.get(loadListener.request.getKey()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 219))), StringDecoder.decode(new byte[]{}, 78), null);
        loadListener.loader.pendingAds.remove(loadListener.request.getKey());
    }
}
