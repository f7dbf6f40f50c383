/*
 * Looks up a request's bytes in the cache before any network work. handle reads either one cache
 * or, when the context or the cache config asks for it, every cache in turn. A hit is handed to
 * ByteArrayResponder with a null response and may also be copied into the write-back cache. A miss
 * moves the request on to NetworkHandler.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.loader.CacheConfig;
import com.bytedance.sdk.component.loader.KeyValueCache;
import com.bytedance.sdk.component.loader.PipelineContext;
import com.bytedance.sdk.component.loader.core.RequestContext;

import java.util.Collection;

import obfuscated.strings.runtime.codec.text.TextDecoder;

public class CacheLookupHandler extends BaseHandler {

    @Override
    public void handle(RequestContext c) {

        String key = c.getCacheKey();
        CacheConfig config = c.getCacheConfig();
        byte[] data;
        if (c.shouldSearchAllCaches() || config.isSearchAllCaches())
            data = readFromAllCaches(c, key);
        else
            data = readFromCache(c, key);
        if (data != null) {
            // The null response marks these bytes as cached, which ByteArrayResponder uses to
            // choose a refetch over an error when they cannot be decoded.
            c.setNextHandler(new ByteArrayResponder(data, null));
            if (config.isWriteBack()) {
                c.getLoader().getWriteBackCache(config).put(key, data);
            }
        } else {
            c.setNextHandler(new NetworkHandler());
        }

    }

    private byte[] readFromCache(RequestContext c, String key) {
        KeyValueCache cache = c.getLoader().getCache(c.getCacheConfig());
        // A missing cache counts as a miss, not an error.
        if (cache == null)
            return null;
        return (byte[]) cache.get(key);
    }

    private byte[] readFromAllCaches(RequestContext c, String key) {
        c.getLoader().getCache(c.getCacheConfig());
        Collection<PipelineContext> allCaches = c.getLoader().getAllCaches();
        if (null == allCaches)
            return null;
        // Caches are tried in the collection's iteration order and the first non-null value is
        // returned; later caches are not read.
        for (PipelineContext cache : allCaches) {
            byte[] data = cache.get(key);
            if (data != null) {
                return data;
            }
        }
        return null;
    }


    @Override
    public String getName() {
        return TextDecoder.decode(new byte[]{}, 199);
    }
}
