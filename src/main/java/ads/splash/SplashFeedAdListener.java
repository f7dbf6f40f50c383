/*
 * Receives the result of a feed ad request for a SplashAdManager. An error, an empty list, or a
 * first ad without an image URL dismisses the splash as a failure. Otherwise the first image of
 * the first ad is loaded through ImageLoader into a NativeAdListener built from the manager, the
 * activity and the ad.
 */
package ads.splash;

import android.app.Activity;

import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.util.codec.strings.StringDecoder;

import java.util.List;

import ad.manager.AdRequest;
import app.image.cache.ImageLoader;
import app.cache2.LogUtil;
import ads.text.codec.impl.bytes.TextDecoder;

public class SplashFeedAdListener implements TTAdNative.FeedAdListener {
    public final SplashAdManager splashManager;
    public final String codeId;
    public final Activity activity;

    public SplashFeedAdListener(SplashAdManager splashManager, String codeId, Activity activity) {
        this.splashManager = splashManager;
        this.codeId = codeId;
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 240) + s);
        // A failed dismissal sends onError and onClosed to the manager's listener if one is set;
        // otherwise it reports a DISMISSED event.
        splashManager.dismiss(false);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> ads) {
        // A LOAD event is reported on every callback, before the list is checked.
        AdRequest.reportEvent(TextDecoder.decode(new byte[]{}, 18), AdRequest.AdEvent.LOAD, codeId);
        // Only the first ad is used, and any later entries are ignored.
        if (ads.isEmpty() || ads.get(0) == null) {
            LogUtil.debug(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 225));
            splashManager.dismiss(false);
            return;
        }
        LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 147));
        TTNativeAd ad = ads.get(0);
        // The image list, its first entry and that entry's URL must all be present to continue.
        if (ad.getImageList() != null && ad.getImageList().size() > 0
                && ((TTImage) ad.getImageList().get(0)).getImageUrl() != null) {
            SplashAdManager manager = splashManager;
            LogUtil.debugMessage(HeadlineAdapter.TAG, TextDecoder.decode(new byte[]{}, 216));
            ImageLoader.obtain().loadDefault(activity, ((TTImage) ad.getImageList().get(0)).getImageUrl(),
                    new NativeAdListener(manager, activity, ad));
            // With no listener attached, an ERROR event is reported for this code id right after
            // the image load starts.
            if (splashManager.splashListener == null) {
                AdRequest.reportEvent(StringDecoder.decode(new byte[]{}, 81), AdRequest.AdEvent.ERROR, codeId);
            }

        } else {
            splashManager.dismiss(false);
        }
    }
}
