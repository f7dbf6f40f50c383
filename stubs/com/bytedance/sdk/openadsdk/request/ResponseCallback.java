// Stand-in for the ad SDK's web-cache result callback (SDK internal, not served): once a handler has looked at a
// fetched resource and says it is to be kept, the manager hands the resource's copy to that handler on its executor.
package com.bytedance.sdk.openadsdk.request;

import android.content.Context;
import android.util.Pair;
import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.openadsdk.plugin.webview.BaseEventLog;

import java.util.Map;

public class ResponseCallback implements BaseEventLog.ResultCallback {
    private final WebCacheManager manager;
    private final BaseEventLog handler;
    private final Context context;
    private final String key;
    private final WebRequest request;
    private final Pair<WebResourceResponse, WebResourceResponse> copies;
    private final Pair<WebResourceResponse, ContentType> fetched;

    public ResponseCallback(WebCacheManager manager, BaseEventLog handler, Context context, String key, WebRequest request,
            Pair<WebResourceResponse, WebResourceResponse> copies, Pair<WebResourceResponse, ContentType> fetched) {
        this.manager = manager;
        this.handler = handler;
        this.context = context;
        this.key = key;
        this.request = request;
        this.copies = copies;
        this.fetched = fetched;
    }

    @Override
    public void onResult(boolean isCache, final Map<String, Object> extra) {
        if (!isCache) {
            return;
        }
        manager.execute(() -> manager.dispatchResult(context, key, request, copies.second, fetched.second, extra, handler));
    }
}
