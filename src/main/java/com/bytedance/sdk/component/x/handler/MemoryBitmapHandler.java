/*
 * First cache tier for result types 1 and 2. It looks up a decoded bitmap in either every
 * registered bitmap cache or only the one chosen by the cache config. A hit goes straight to
 * ResultHandler with no bytes or response. A miss continues to DiskReadHandler when disk caching
 * is enabled, otherwise to CacheLookupHandler.
 */
package com.bytedance.sdk.component.x.handler;

import android.graphics.Bitmap;

import com.bytedance.sdk.component.image.BitmapCache;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.encoded.strings.runtime.StringDecoder;

import java.util.Collection;

public class MemoryBitmapHandler extends BaseHandler {
    @Override
    public void process(ImageRequest request) {
        Bitmap bitmap;
        int resultType = request.getResultType();
        // Other result types, such as 3, which ResultHandler answers with bytes, skip the bitmap
        // lookup and fall through to the next tier.
        if (resultType == 2 || resultType == 1) {
            if (request.searchAllBitmapCaches() || request.getCacheConfig().isSearchAllBitmapCaches()) {
                bitmap = decodeWithLoaders(request);
            } else {
                bitmap = decodeDirect(request);
            }
        } else {
            bitmap = null;
        }
        if (bitmap == null) {
            if (request.getCacheConfig().isDiskCacheEnabled()) {
                request.setNextHandler(new DiskReadHandler());
                return;
            } else {
                request.setNextHandler(new CacheLookupHandler());
                return;
            }
        }
        request.setNextHandler(new ResultHandler(bitmap, null, null, false));
    }

    @Override
    public String describe() {
        return StringDecoder.decode(new byte[0], 215);
    }

    private Bitmap decodeWithLoaders(ImageRequest request) {
        Collection<BitmapCache> caches = request.getContext().getBitmapCaches();
        if (caches == null) {
            return null;
        }
        Bitmap bitmap = null;
        // The first cache holding the key wins, in the collection's iteration order; an empty
        // collection or all misses yield null.
        for (BitmapCache cache : caches) {
            bitmap = cache.get(request.getBitmapKey());
            if (bitmap != null) {
                return bitmap;
            }
        }
        return bitmap;
    }

    private Bitmap decodeDirect(ImageRequest request) {
        return request.getContext().getBitmapCache(request.getCacheConfig()).get(request.getBitmapKey());
    }
}
