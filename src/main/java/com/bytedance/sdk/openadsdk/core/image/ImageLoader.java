/*
 * Requests an image through ImageFetcher using the entry's url and fallbackUrl, an RGB_565 bitmap
 * config and the given placeholder, error resource, scale type and tag, and reports the outcome to
 * an ImageCallback. On success, handleResponse wraps a byte array or Bitmap payload, with a status
 * code read from the response headers, in an ImageResult; any other payload, and each fetch
 * failure, goes to onFailure. load and loadWithOptions fix the scale type to CENTER_INSIDE and
 * delegate to the scaled variants.
 */
package com.bytedance.sdk.openadsdk.core.image;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.ImageLoadCallback;
import com.bytedance.sdk.component.image.ImageParser;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;

import java.util.Map;

import guard.text.codec.runtime.impl.StringDecoder;

public class ImageLoader {

    public interface ImageCallback {
        void onSuccess(ImageResponse response, ImageResult image);
        void onFailure(int code, String msg, Throwable e);
    }

    /**
     * Both methods do nothing, so results reported to this callback are discarded.
     */
    public static class EmptyImageCallback implements ImageCallback {
        @Override
        public void onSuccess(ImageResponse response, ImageResult image) {}

        @Override
        public void onFailure(int code, String msg, Throwable e) {}
    }

    public static EmptyImageCallback createEmptyCallback() {
        return new EmptyImageCallback();
    }

    public void load(final com.bytedance.sdk.openadsdk.upload.BaseRewardPage imageEntry, final ImageCallback callback,
                     int placeholder, int errorId, String tag) {
        loadScaled(imageEntry, callback, placeholder, errorId, ImageView.ScaleType.CENTER_INSIDE, tag);
    }

    public void loadWithOptions(final com.bytedance.sdk.openadsdk.upload.BaseRewardPage imageEntry, final ImageCallback callback,
                                int placeholder, int errorId, String tag,
                                int timeoutMs, ImageParser parser, boolean skipCache) {
        loadScaledWithOptions(imageEntry, callback, placeholder, errorId, ImageView.ScaleType.CENTER_INSIDE,
                tag, timeoutMs, parser, skipCache);
    }

    /**
     * useTag receives true only when tag is non-null and non-empty.
     */
    public void loadScaled(final com.bytedance.sdk.openadsdk.upload.BaseRewardPage imageEntry, final ImageCallback callback,
                           int placeholder, int errorId, ImageView.ScaleType scaleType, String tag) {
        // imageEntry must be non-null, since its url is read before the request is built.
        com.bytedance.sdk.openadsdk.network.ImageFetcher.request(imageEntry.url)
                .fallback(imageEntry.fallbackUrl)
                .placeholder(placeholder)
                .error(errorId)
                .tag(tag)
                .config(Bitmap.Config.RGB_565)
                .scaleType(scaleType)
                .useTag(!TextUtils.isEmpty(tag))
                .into(new ImageLoadCallback() {
                    @ATSMethod(1)
                    @Override
                    public void onSuccess(ImageResponse response) {
                        handleResponse(response, callback);
                    }

                    @ATSMethod(2)
                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        notifyFailure(code, msg, e, callback);
                    }
                });
        // release is called right after the request is handed to into, not from the callbacks; its
        // body is empty.
        release();
    }

    /**
     * Same request as loadScaled with an image parser and a cache-skip flag added; timeoutMs, in
     * milliseconds, is passed to into along with the callback.
     */
    public void loadScaledWithOptions(final com.bytedance.sdk.openadsdk.upload.BaseRewardPage imageEntry, final ImageCallback callback,
                                      int placeholder, int errorId, ImageView.ScaleType scaleType, String tag,
                                      int timeoutMs, ImageParser parser, boolean skipCache) {
        com.bytedance.sdk.openadsdk.network.ImageFetcher.request(imageEntry.url)
                .fallback(imageEntry.fallbackUrl)
                .placeholder(placeholder)
                .error(errorId)
                .tag(tag)
                .config(Bitmap.Config.RGB_565)
                .scaleType(scaleType)
                .parser(parser)
                .skipCache(skipCache)
                .useTag(!TextUtils.isEmpty(tag))
                .into(new ImageLoadCallback() {
                    @ATSMethod(1)
                    @Override
                    public void onSuccess(ImageResponse response) {
                        handleResponse(response, callback);
                    }

                    @ATSMethod(2)
                    @Override
                    public void onFailure(int code, String msg, Throwable e) {
                        notifyFailure(code, msg, e, callback);
                    }
                }, timeoutMs);
        release();
    }

    /**
     * A null callback ends the method before the response is read. Example: a Bitmap payload with
     * a status header of "200" gives onSuccess with ImageResult(bitmap, 200), while a null or
     * other payload reports code 0 with a decoded message.
     */
    public void handleResponse(ImageResponse response, ImageCallback callback) {
        if (callback == null) {
            return;
        }

        Object data = response.getData();
        int statusCode = parseStatusCode(response);

        if (data instanceof byte[]) {
            callback.onSuccess(response, new ImageResult((byte[]) data, statusCode));
        } else if (data instanceof Bitmap) {
            callback.onSuccess(response, new ImageResult((Bitmap) data, statusCode));
        } else {
            callback.onFailure(0, StringDecoder.decode(new byte[]{}, 14), null);
        }
    }

    /**
     * Status stays 0 when headers are missing, the decoded header is absent or not a String, or
     * its text fails Integer.parseInt; for example "abc" throws NumberFormatException, which is
     * caught, so 0 is returned.
     */
    private int parseStatusCode(ImageResponse response) {
        Map headers = response.getHeaders();
        int statusCode = 0;
        if (headers == null) {
            return statusCode;
        }
        try {
            Object statusObj = headers.get(StringDecoder.decode(new byte[]{}, 67));
            if (statusObj != null && statusObj instanceof String) {
                statusCode = Integer.parseInt((String) statusObj);
            }
        } catch (Throwable ignored) {
            // Fall back to default status code
        }
        return statusCode;
    }

    /**
     * Passes a fetch failure through unchanged; with a null callback it is dropped.
     */
    public void notifyFailure(int code, String msg, Throwable e, ImageCallback callback) {
        if (callback != null) {
            callback.onFailure(code, msg, e);
        }
    }

    public void release() {}
}
