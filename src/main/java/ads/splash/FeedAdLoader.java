/*
 * Handles the result of a feed ad request. On success it downloads the first ad's first image,
 * then marks the AdRequest ready and caches the ad and bitmap under the request id in the
 * NativeAdCache. Every failure path calls onFailure on the AdRequest instead: an SDK error, an
 * empty list, a missing image URL or a failed image download.
 */
package ads.splash;

import android.graphics.Bitmap;
import android.text.TextUtils;

import ad.manager.AdManager;
import ad.manager.AdRequest;
import app.cache2.LogUtil;
import app.image.cache.ImageLoader;
import com.text.codec.core.StringDecoder;
import com.obmenix.garsalin.HeadlineAdapter;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import util.strings.StringCipher;

import java.util.List;

/**
 * 当请求信息广告返回的监听
 */
public class FeedAdLoader implements TTAdNative.FeedAdListener {

    public final NativeAdCache slot; // 广告缓存
    public final AdRequest callback; // AdRequest 对象

    public FeedAdLoader(NativeAdCache slot, AdRequest callback) {
        this.slot = slot;
        this.callback = callback;
    }

    @Override
    public void onError(int i, String s) {
        // The SDK error code is forwarded as its decimal string, and the message is forwarded
        // unchanged.
        LogUtil.debug(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 202) + s);
        // 如果返回失败，通知监听器
        callback.onFailure(String.valueOf(i), s);
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {

        // 响应请求
        callback.markLoaded();

        // 若没有数据，返回异常
        if (list.isEmpty() || null == list.get(0)) {
            // A null first entry is treated the same as an empty list.
            LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 123));
            callback.onFailure("", StringCipher.decode(new byte[]{}, 152));
            return;
        }

        LogUtil.debugMessage(HeadlineAdapter.TAG, StringCipher.decode(new byte[]{}, 131));
        // Only the first ad is used, and any later entries are ignored.
        TTNativeAd nativeAd = list.get(0);
        // 通过广告图片链接，使用图片加载器，加载网络图片

        if (nativeAd.getImageList() != null && nativeAd.getImageList().size() > 0 && nativeAd.getImageList().get(0).getImageUrl() != null) {
            ImageLoader.obtain().loadDefault(AdManager.getSharedInstance().getApplication(), nativeAd.getImageList().get(0).getImageUrl(), new ImageLoader.LoadCallback() {
                @Override
                public void onLoadSuccess(String url, Bitmap bitmap) {
                    // The extra is copied only when the media extra info exists and its entry is
                    // non-empty; otherwise nothing is added.
                    if (nativeAd == null || nativeAd.getMediaExtraInfo() == null || TextUtils.isEmpty((String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 170)))) {
                    } else {
                        callback.putExtra(StringDecoder.decode(new byte[]{}, 129), (String) nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 4)));
                    }
                    // For bidding requests the tracking label comes from the ad's media extra
                    // info; otherwise it is the request's source name.
                    Inspent.tjEvent(callback, (callback.isBidding() ? nativeAd.getMediaExtraInfo().get(StringDecoder.decode(new byte[]{}, 119)) + "" : callback.sourceName() + "") + "");
                    callback.onReady();

                    // 缓存广告和图片
                    slot.ads.put(callback.getId(), nativeAd);
                    slot.images.put(callback.getId(), bitmap);
                }

                @Override
                public void onLoadFail(String s, String s1) {
                    // A failed image download fails the whole request, even though the ad itself
                    // loaded.
                    LogUtil.debug(HeadlineAdapter.TAG, StringDecoder.decode(new byte[]{}, 249));
                    callback.onFailure("", StringCipher.decode(new byte[]{}, 179));
                }
            });
        } else {
            // Reached when the first ad has no image list, an empty list, or a null first image
            // URL.
            callback.onFailure("", StringDecoder.decode(new byte[]{}, 230));
        }
    }
}
