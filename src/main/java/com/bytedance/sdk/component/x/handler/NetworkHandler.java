/*
 * Fetches the image over the network through the context's client. A 200 response sends the body
 * to ByteArrayResponder and writes it to the disk cache. It also queues a raw memory cache write
 * on the context executor. Any other code records a failure and ends in ErrorHandler with that
 * code and the response message. Any throwable becomes error code 1004.
 */
package com.bytedance.sdk.component.x.handler;

import com.bytedance.sdk.component.image.CacheConfig;
import com.bytedance.sdk.component.image.NetResponse;
import com.bytedance.sdk.component.image.NetworkClient;
import com.bytedance.sdk.component.image.core.ImageRequest;
import com.bytedance.sdk.component.image.core.LoaderContext;
import com.bytedance.sdk.component.image.net.NetRequest;
import com.encoded.strings.runtime.StringDecoder;

public class NetworkHandler extends BaseHandler {
    @Override
    public void process(ImageRequest request) {
        LoaderContext context = request.getContext();
        NetworkClient client = context.getNetworkClient();
        // Set before the call so results built downstream report a network origin.
        request.setFromCache(false);
        try {
            NetResponse response = client.call(new NetRequest(request.getUrl(), request.getRequestHeaders(), request.getRequestOptions(), request.getListener()));
            int code = response.getCode();
            request.setResponseInfo(response.getResponseInfo());
            if (response.getCode() == 200) {
                // On a 200 the body is cast to byte[]; any other body type throws, and the catch
                // turns that into error 1004.
                byte[] data = (byte[]) response.getBody();
                request.setNextHandler(new ByteArrayResponder(data, response));
                String key = request.getRawKey();
                CacheConfig config = request.getCacheConfig();
                if (config.isDiskCacheEnabled()) {
                    // The disk write runs on the calling thread; the raw memory write is queued on
                    // the executor and may finish after this handler returns.
                    context.getDiskCache(request.getCacheConfig()).put(key, data);
                }
                context.getExecutor().submit(() -> {
                    if (config.isRawMemoryCacheEnabled()) {
                        context.getRawMemoryCache(request.getCacheConfig()).put(key, data);
                    }
                });
                return;
            }
            context.recordFailure();
            String.valueOf(response);
            Object body = response.getBody();
            // A body that is not a Throwable, such as error bytes, leaves the failure without a
            // cause.
            Throwable error = body instanceof Throwable ? (Throwable) body : null;
            fail(code, response.getMessage(), error, request);
            return;
        } catch (Throwable th) {
            fail(1004, StringDecoder.decode(new byte[0], 50), th, request);
        }
    }

    private void fail(int code, String str, Throwable th, ImageRequest request) {
        request.setNextHandler(new ErrorHandler(code, str, th));
    }

    @Override
    public String describe() {
        return StringDecoder.decode(new byte[0], 254);
    }
}
