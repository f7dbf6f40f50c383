/*
 * Image-load callback for one native ad. When the image arrives, the ad and bitmap go to the
 * owning manager for binding. When loading fails, the manager is told to dismiss.
 */
package ads.splash;

import android.app.Activity;
import android.graphics.Bitmap;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.secure.text.codec.StringDecoder;

import app.cache2.LogUtil;
import app.image.cache.ImageLoader;
import app.util.strings.codec.impl.TextDecoder;

public class NativeAdListener implements ImageLoader.LoadCallback {
	public final SplashAdManager owner;
	public final Activity activity;
	public final TTNativeAd nativeAd;

	/**
	 * Keeps the manager, activity and ad because the callback receives only a URL and a bitmap.
	 * These fields let it bind the right ad in the right activity.
	 */
	public NativeAdListener(SplashAdManager loader, Activity activity, TTNativeAd nativeAd) {
		this.owner = loader;
		this.activity = activity;
		this.nativeAd = nativeAd;
	}

	@Override
	public void onLoadSuccess(String url, Bitmap bitmap) {
		owner.bindAd(activity, nativeAd, bitmap);
		LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 217));
	}

	@Override
	public void onLoadFail(String url, String error) {
		LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 230));
		owner.dismiss(false);
	}
}
