/*
 * Picks the first lookup stage from the cache config. With no config it goes straight to
 * NetworkHandler. With the bitmap memory cache enabled it goes to MemoryBitmapHandler; otherwise,
 * with the raw memory cache enabled, to CacheLookupHandler. With neither enabled it goes to the
 * network.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.core.ImageRequest;

import cipher.strings.runtime.codec.table.EncodedStrings;

public class RouteHandler extends BaseHandler {
    @Override
    public void process(ImageRequest request) {
        CacheConfig config = request.getCacheConfig();
        if (config == null) {
            request.setNextHandler(new NetworkHandler());
            return;
        }
        // Checked first, so when both memory caches are enabled the decoded bitmap tier is tried
        // before the raw one.
        if (config.isBitmapMemoryCacheEnabled()) {
            request.setNextHandler(new MemoryBitmapHandler());
        } else if (config.isRawMemoryCacheEnabled()) {
            request.setNextHandler(new CacheLookupHandler());
        } else {
            request.setNextHandler(new NetworkHandler());
        }
    }

    @Override
    public String describe() {
        return EncodedStrings.decode(new byte[0], 50);
    }
}
