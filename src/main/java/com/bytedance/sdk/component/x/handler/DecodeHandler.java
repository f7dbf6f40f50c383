/*
 * Turns image bytes into a Bitmap. It reports stage 10 to the request's listener before decoding
 * and stage 11 after. On success it queues a ResultHandler and stores the bitmap in the bitmap
 * memory cache. On failure, bytes that did not come with a network response are fetched again from
 * the network; otherwise the request ends in an ErrorHandler with code 1002.
 */
package com.bytedance.sdk.component.x.handler;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.StageListener;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.core.LoaderContext;
import com.bytedance.sdk.component.image.core.decode.BitmapDecoder;
import com.encoded.strings.runtime.StringDecoder;

public class DecodeHandler extends BaseHandler {
    private byte[] data;
    /**
     * Null when the bytes came from a cache; dispatchError uses this to choose between a refetch
     * and an error.
     */
    private NetResponse request;

    public DecodeHandler(byte[] data, NetResponse response) {
        this.data = data;
        this.request = response;
    }

    @Override
    public void process(ImageRequest request) {
        LoaderContext context = request.getContext();
        BitmapDecoder decoder = context.getDecoder(request);
        try {
            StageListener listener = request.getListener();
            if (listener != null) {
                listener.onStage(10, null);
            }
            Bitmap bitmap = decoder.decode(this.data);
            if (bitmap != null) {
                // The next handler is set before the cache put; if the put throws, the catch
                // replaces it with the error path.
                request.setNextHandler(new ResultHandler(bitmap, this.data, this.request, false));
                String key = request.getBitmapKey();
                context.getBitmapCache(request.getCacheConfig()).put(key, bitmap);
            } else {
                dispatchError(1002, StringDecoder.decode(new byte[0], 105), null, request);
            }
            // Stage 11 is reported even when decoding produced null, with a null bitmap.
            if (listener != null) {
                listener.onStage(11, bitmap);
                return;
            }
            return;
        } catch (Throwable th) {
            dispatchError(1002, new StringBuilder(StringDecoder.decode(new byte[0], 158)).append(th.getMessage()).toString(), th, request);
        }
    }

    @Override
    public String describe() {
        return StringDecoder.decode(new byte[0], 9);
    }

    private void dispatchError(int code, String str, Throwable th, ImageRequest request) {
        // Cached bytes that fail to decode trigger a fresh network fetch; bytes that came from the
        // network end the request with the given code and message.
        if (this.request == null) {
            request.setNextHandler(new NetworkHandler());
        } else {
            request.setNextHandler(new ErrorHandler(code, str, th));
        }
    }
}
