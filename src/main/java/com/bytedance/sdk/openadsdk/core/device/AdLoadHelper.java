/*
 * Wraps the shared image loader so callers get a two-method callback. A load counts as a success
 * only when the loader calls back with a result whose isSuccess is true. Every other outcome,
 * including a transport error, becomes a single onFailure with no details. toDrawable turns raw
 * bytes into a Drawable and falls back to a transparent color when the bytes are missing or
 * decoding throws. A null callback is allowed, and results are then dropped.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.component.image.ImageParser;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.image.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.image.ImageLoader;
import com.bytedance.sdk.openadsdk.core.image.ImageResult;
import com.bytedance.sdk.openadsdk.upload.BaseRewardPage;

import protect.runtime.strings.codec.decode.StringCipher;

public class AdLoadHelper {

    /**
     * 加载素材并回调
     *
     * @param callback 接受回调
     */
    public static void loadMaterial(BaseRewardPage page, int w, int h, LoadCallback callback, String logAd, int loadType, ImageParser config, boolean needRun) {

        LogUtils.logTagged(StringCipher.decode(new byte[]{}, 50), StringCipher.decode(new byte[]{}, 250) + page);
        // The loader comes from the HttpClientProvider singleton, and the size, log tag, load
        // type, parser and run flag are passed through unchanged.
        HttpClientProvider.getInstance().getImageLoader().loadWithOptions(page, new ImageLoader.ImageCallback() {
            @Override
            public void onSuccess(ImageResponse response, ImageResult result) {
                // A delivered response whose result reports failure is handled the same way as a
                // load error.
                if (result.isSuccess() && callback != null) {
                    callback.onSuccess(result, response);
                } else if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onFailure(int ret, String msg, Throwable t) {

                // The error code, message and throwable are discarded, because LoadCallback has no
                // way to receive them.
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, w, h, logAd, loadType, config, needRun);
    }

    /**
     * 从字节解析成图片 drawable
     *
     * @param bytes   素材
     * @return drawable
     */
    public static Drawable toDrawable(byte[] bytes, int imgType) {
        // imgType is not used. Null or empty input returns a transparent placeholder rather than
        // null, so callers can always set the result.
        if (bytes == null || bytes.length <= 0) return new ColorDrawable(Color.TRANSPARENT);
        // The catch also covers errors such as running out of memory on a large image, and returns
        // the same placeholder.
        try {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            return new BitmapDrawable(bitmap);
        } catch (Throwable throwable) {
            return new ColorDrawable(Color.TRANSPARENT);
        }
    }


    public interface LoadCallback {
        /**
         * 加载成功
         *
         * @param result          返回
         * @param imageResponse   返回
         */
        void onSuccess(ImageResult result, ImageResponse imageResponse);

        /**
         * 加载错误
         */
        void onFailure();
    }

}
