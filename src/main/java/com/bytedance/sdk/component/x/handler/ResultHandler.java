/*
 * Delivers a successful result, either to the triggering request or to every request waiting under
 * the same request key. It then removes that key's pending entry. For each request, dispatch
 * adapts the stored result to the requested type: type 3 wants raw bytes, loaded from disk if none
 * were passed, and type 2 decodes a byte result into a Bitmap. The value then goes through
 * ResultBuilder with the response headers as extras and the fromCache flag.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.core.ResultBuilder;
import com.encoded.strings.runtime.StringDecoder;

import java.util.List;
import java.util.Map;

import cipher.strings.runtime.codec.table.EncodedStrings;

public class ResultHandler<T> extends BaseHandler {
    private byte[] cachedBytes;
    /**
     * The network response, if any; its headers become the result extras, and it is null for cache
     * hits.
     */
    private NetResponse callback;
    private boolean fromCache;
    private T result;

    public ResultHandler(T result, byte[] data, NetResponse response, boolean fromCache) {
        this.result = result;
        this.callback = response;
        this.fromCache = fromCache;
        this.cachedBytes = data;
    }

    private Map<String, String> getExtras() {
        NetResponse response = this.callback;
        if (response != null) {
            return response.getHeaders();
        }
        return null;
    }

    @Override
    public void process(ImageRequest request) {
        String requestKey = request.getRequestKey();
        Map<String, List<ImageRequest>> pending = request.getContext().getPendingRequests();
        List<ImageRequest> list = pending.get(requestKey);
        if (list == null) {
            dispatch(request);
            return;
        }
        // Locks the list as ErrorHandler does, so delivery, clearing and removal of the pending
        // entry happen together.
        synchronized (list) {
            for (ImageRequest waiting : list) {
                dispatch(waiting);
            }
            list.clear();
            pending.remove(requestKey);
        }
    }

    @Override
    public String describe() {
        return EncodedStrings.decode(new byte[0], 144);
    }

    private void dispatch(ImageRequest request) {
        ImageCallback imageCallback = request.getCallback();
        int resultType = request.getResultType();
        if (imageCallback != null) {
            Object value = this.result;
            if (resultType == 3) {
                CacheConfig config = request.getCacheConfig();
                if (this.cachedBytes == null && config.isDiskCacheEnabled()) {
                    // Loaded at most once per handler and kept in the field, so later waiting
                    // requests reuse the same bytes.
                    this.cachedBytes = request.getContext().getDiskCache(config).get(request.getRawKey());
                }
                Object bytes = this.cachedBytes;
                // Bytes take priority over the stored result; for example, a memory hit passes a
                // Bitmap with no bytes, and with disk caching off the value stays that Bitmap.
                value = bytes == null ? this.result : bytes;
                if (!(value instanceof byte[])) {
                    imageCallback.onFailed(2000, EncodedStrings.decode(new byte[0], 218), new RuntimeException(EncodedStrings.decode(new byte[0], 108)));
                }
            } else if (resultType == 2 && (value instanceof byte[])) {
                try {
                    // A decoding failure is reported once with code 2000, and onSuccess is not
                    // called for that request.
                    value = request.getContext().getDecoder(request).decode((byte[]) value);
                } catch (Throwable th) {
                    imageCallback.onFailed(2000, StringDecoder.decode(new byte[0], 175), th);
                    return;
                }
            }
            imageCallback.onSuccess(new ResultBuilder().build(request, value, getExtras(), this.fromCache));
        }
    }
}
