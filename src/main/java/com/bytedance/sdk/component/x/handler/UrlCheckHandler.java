/*
 * Makes sure the request has cache keys before the pipeline continues. When the bitmap key is
 * empty, it generates both the bitmap key and the raw key from the context's key generator. Every
 * request then moves on to RequestCoalescer.
 */
package com.bytedance.sdk.component.x.handler;

import android.text.TextUtils;

import com.bytedance.sdk.component.image.CacheKeyGenerator;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.encoded.strings.runtime.StringDecoder;

public class UrlCheckHandler extends BaseHandler {
    @Override
    public void process(ImageRequest request) {
        // Only the bitmap key is tested; a request that already has one keeps whatever raw key it
        // carries, even an empty one.
        if (TextUtils.isEmpty(request.getBitmapKey())) {
            CacheKeyGenerator keyGenerator = request.getContext().getKeyGenerator();
            request.setBitmapKey(keyGenerator.generateBitmapKey(request));
            request.setRawKey(keyGenerator.generateRawKey(request));
        }
        request.setNextHandler(new RequestCoalescer());
    }

    @Override
    public String describe() {
        return StringDecoder.decode(new byte[0], 193);
    }
}
