/*
 * Handles the HTTP result of a PreloadTask. On success it stores the body in
 * JsResourceLoader.cachedContent, marks the task URL as current and runs the task's callback. It
 * then clears one store and writes the body to another, keyed by a digest of the URL, which
 * PreloadTask reads back on a later run. Failures are ignored.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;

import java.io.IOException;

import protect.runtime.text.codec.impl.StringCodec;

public class PreloadCallback implements RequestCallback {
    public final PreloadTask task;

    public PreloadCallback(PreloadTask task) {
        this.task = task;
    }

    @Override
    public void onFailure(BaseRequest request, IOException e) {

    }

    @Override
    public void onResponse(BaseRequest request, DownloadResponse response) {
        // Any exception, including one from the callback or the storage calls, is logged and
        // swallowed; fields already set before the throw stay set.
        try {
            JsResourceLoader.cachedContent = response.getBody();
            JsResourceLoader.currentUrl = task.url;
            if (task.callback != null) {
                task.callback.run();
            }
            HttpClientFactory.buildRequest(StringDecoder.decode(new byte[]{}, 89)).clear();
            HttpClientFactory.buildRequest(StringCodec.decode(new byte[]{}, 106))
                    .put(CodecUtils.digest(task.url), JsResourceLoader.cachedContent);
        } catch (Throwable e) {
            LogUtils.error(StringCodec.decode(new byte[]{}, 94),
                    StringCodec.decode(new byte[]{}, 222), e);
        }
    }
}
