/*
 * Probes the disk cache for raw bytes under the request's raw key. A hit goes to
 * ByteArrayResponder with a null response, which marks the bytes as cache-sourced. A miss
 * continues to CacheLookupHandler.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.image.core.ImageRequest;

import cipher.strings.runtime.codec.table.EncodedStrings;

public class DiskReadHandler extends BaseHandler {
    @Override
    public void process(ImageRequest request) {
        byte[] data = request.getContext().getDiskCache(request.getCacheConfig()).get(request.getRawKey());
        if (data == null) {
            request.setNextHandler(new CacheLookupHandler());
        } else {
            request.setNextHandler(new ByteArrayResponder(data, null));
        }
    }

    @Override
    public String describe() {
        return EncodedStrings.decode(new byte[0], 79);
    }
}
