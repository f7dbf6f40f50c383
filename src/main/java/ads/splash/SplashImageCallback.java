package ads.splash;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import app.image.cache.ImageLoader;

/** Shows the splash of a native ad once its image has loaded. */
public class SplashImageCallback implements ImageLoader.LoadCallback {
    public final SplashAdManager manager;
    public final Activity activity;
    public final TTNativeAd ad;

    public SplashImageCallback(SplashAdManager manager, Activity activity, TTNativeAd ad) {
        this.manager = manager;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public void onLoadSuccess(String url, Bitmap bitmap) {
        if (manager.showSplash(activity, null)) {
            manager.adShown = true;
            manager.bindAd(activity, ad, bitmap);
        }
    }

    @Override
    public void onLoadFail(String url, String e) {
        manager.dismiss(false);
    }
}
