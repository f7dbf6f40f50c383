/*
 * Relays full-screen video ad events to one AdRequest. Show, click and close are forwarded, a show
 * is also tracked and a click also shows a toast, while completion and skip are only logged.
 * Closing ends the request's life: it is removed from the loader's cache by its key and then
 * released.
 */
package ads.splash;

import android.widget.Toast;

import com.codec.strings.impl.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import ads.util.strings.codec.table.TextDecoder;

public class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
    public final AdRequest adController;
    public final FullScreenAdLoader adRegistry;

    public FullScreenVideoListener(FullScreenAdLoader adRegistry, AdRequest adController) {
        this.adRegistry = adRegistry;
        this.adController = adController;
    }

    @Override
    public void onAdShow() {
        adController.onShow();
        Inspent.tjShowEvent(adController);
    }

    @Override
    public void onAdVideoBarClick() {
        // The toast uses the application from AdManager, because this listener holds no activity.
        Toast.makeText(AdManager.getSharedInstance().getApplication(), TextDecoder.decode(new byte[]{}, 47), Toast.LENGTH_SHORT).show();
        adController.onClicked();
    }

    @Override
    public void onAdClose() {
        LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 110));
        adController.onClosed();
        // Dropping the cache entry by the request's key means later lookups with that key no
        // longer find this closed ad, and release runs last, after every other use of the request.
        adRegistry.cachedAds.remove(adController.getKey());
        adController.release();
    }

    @Override
    public void onVideoComplete() {
        LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 215));
    }

    @Override
    public void onSkippedVideo() {
        LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 96));
    }
}
