package ads.splash;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import ad.manager.AdRequest;
import ad.nativead.NativeAdData;
import app.log.toast.AdRegistry;

/** The network's native ads by request: the ads, their images, their data and the layouts that show them. */
public class NativeAdCache {
    public final SparseArray<TTNativeAd> ads = new SparseArray<>();
    public final SparseArray<Bitmap> images = new SparseArray<>();
    public final SparseArray<NativeAdData> nativeAds = new SparseArray<>();
    public final SparseArray<FrameLayout> layouts = new SparseArray<>();
    /** A native banner was asked for: the ad that arrives is shown at once. */
    public boolean active;
    public int adHeight;

    /** Drops the request's ad and takes its layout off the screen. */
    public void release(AdRequest request) {
        int key = request.getKey();
        AdRegistry.removeView(layouts.get(key));
        layouts.remove(key);
        ads.remove(key);
        images.remove(key);
        nativeAds.remove(key);
        request.release();
    }
}
