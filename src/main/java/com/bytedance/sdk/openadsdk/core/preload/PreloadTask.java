/*
 * Background task that supplies the JS content for one URL. If the URL matches
 * JsResourceLoader.currentUrl, it serves the in-memory or stored copy and runs the callback.
 * Otherwise it sends an HTTP request with one added header and lets PreloadCallback store the
 * result.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import android.text.TextUtils;

import com.strings.protect.codec.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;

import java.util.HashMap;

import protect.runtime.text.codec.impl.StringCodec;

public final class PreloadTask extends NamedRunnable {
    public final String url;
    public final JsResourceLoader.WeakRunnable callback;

    public PreloadTask(String name, String url, JsResourceLoader.WeakRunnable callback) {
        super(name);
        this.url = url;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The comparison ignores case; a null url skips the cache and goes straight to the
        // request.
        if (url != null && url.equalsIgnoreCase(JsResourceLoader.currentUrl)) {
            if (TextUtils.isEmpty(JsResourceLoader.cachedContent)) {
                // When memory is empty, loads the copy saved under the URL digest, defaulting to
                // an empty string.
                JsResourceLoader.cachedContent = HttpClientFactory.buildRequest(StringDecoder.decode(new byte[]{}, 136)).getString(CodecUtils.digest(url), "");
            }
            if (!TextUtils.isEmpty(JsResourceLoader.cachedContent)) {
                // With content but no callback, control falls through and downloads again; only
                // the callback path returns early.
                if (callback != null) {
                    callback.run();
                    return;
                }
            }
        }
        UriRequest request = HttpClientProvider.getInstance().getClient().newRequest();
        request.setUrl(url);
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(StringCodec.decode(new byte[]{}, 94), StringDecoder.decode(new byte[]{}, 192));
        request.addHeaders(headers);
        request.applyHeaders(new PreloadCallback(this));
    }
}
