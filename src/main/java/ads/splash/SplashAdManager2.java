package ads.splash;

import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.log.toast.AdRegistry;

/**
 * The network's splash ads: it preloads one for a request, keeps it until the adapter shows it,
 * and keeps the layout that shows it until the splash ends.
 */
public class SplashAdManager2 {
    private static final int LOAD_TIMEOUT = 5000;
    private static final SplashAdManager2 INSTANCE = new SplashAdManager2();

    public final SparseArray<CSJSplashAd> splashAds = new SparseArray<>();
    public final SparseArray<RelativeLayout> containers = new SparseArray<>();
    public boolean loading;
    public boolean pendingShow;
    public AdRequest request;
    public RelativeLayout splashLayout;
    public FrameLayout container;

    public static SplashAdManager2 getInstance() {
        return INSTANCE;
    }

    public void loadSplash(final AdRequest adRequest) {
        AdSlot slot = new AdSlot.Builder().setCodeId(adRequest.getPosId()).setSupportDeepLink(true).build();
        TTAdSdk.getAdManager().createAdNative(AdManager.getSharedInstance().getApplication())
                .loadSplashAd(slot, new TTAdNative.CSJSplashAdListener() {
                    @Override
                    public void onSplashLoadSuccess(CSJSplashAd ad) {
                        adRequest.markLoaded();
                    }

                    @Override
                    public void onSplashLoadFail(CSJAdError error) {
                        adRequest.onLoadFailed(String.valueOf(error.getCode()), error.getMsg());
                    }

                    @Override
                    public void onSplashRenderSuccess(CSJSplashAd ad) {
                        splashAds.put(adRequest.getRequestId(), ad);
                        adRequest.onLoaded();
                    }

                    @Override
                    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                        adRequest.onLoadFailed(String.valueOf(error.getCode()), error.getMsg());
                    }
                }, LOAD_TIMEOUT);
    }

    /** The splash of the request ended: its layout leaves the screen. */
    public void removeContainer(AdRequest adRequest) {
        RelativeLayout layout = containers.get(adRequest.getRequestId());
        containers.remove(adRequest.getRequestId());
        AdRegistry.removeView(layout);
        if (layout == splashLayout) {
            splashLayout = null;
            loading = false;
        }
    }
}
