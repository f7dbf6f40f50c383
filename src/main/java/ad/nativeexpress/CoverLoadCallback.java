package ad.nativeexpress;

import android.graphics.Bitmap;

import app.image.cache.ImageLoader;

public class CoverLoadCallback implements ImageLoader.LoadCallback {
    public final UnifiedAdListener unifiedListener;

    public CoverLoadCallback(UnifiedAdListener unifiedAdListener) {
        this.unifiedListener = unifiedAdListener;
    }

    @Override // app.image.cache.ImageLoader.LoadCallback
    public void onLoadSuccess(String str, Bitmap bitmap) {
        if (bitmap != null && bitmap.getWidth() != 0) {
            NativeAdManager.setImageRatio(this.unifiedListener.manager, ((float) bitmap.getHeight()) / ((float) bitmap.getWidth()));
        }
    }

    @Override // app.image.cache.ImageLoader.LoadCallback
    public void onLoadFail(String str, String str2) {
    }
}
