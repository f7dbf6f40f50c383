package ads.splash;

import app.ads.ConfigLoader;
import app.cache2.LogUtil;
import app.text.codec.TextDecoder;

import ad.manager.AdRequest;

import com.codec.strings.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;

public class BiddingResultListener implements AdRequest.AdCallback {
    public final LoadListener loadListener;

    public BiddingResultListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onWin() {
        LogUtil.debugWithStack(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 230));
        this.loadListener.request.onAdReady();
    }

    @Override
    public void onFail() {
        LogUtil.debugWithStack(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 225));
        if (loadListener.fullScreenAdLoader.cachedAds.get(loadListener.request.getIndex()) != null) {
            loadListener.fullScreenAdLoader.cachedAds.get(loadListener.request.getIndex()).loss((double) ConfigLoader.randomUpperScale((Integer) loadListener.fullScreenAdLoader.cachedAds.get(loadListener.request.getIndex()).getMediaExtraInfo().get(TextDecoder.decode(new byte[]{}, 143))), StringDecoder.decode(new byte[]{}, 1), null);
        }
        loadListener.fullScreenAdLoader.cachedAds.remove(loadListener.request.getIndex());
    }
}
