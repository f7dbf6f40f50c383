// Stand-in for the ad SDK's event-log HTTP adapter (not in the tree): sends the event log's requests (headers, URL, a
// GET) on the SDK's network client and hands back the response as the event log reads it.
package com.bytedance.sdk.openadsdk.core.stats;

import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.stats.api.net.HttpClient;
import com.bytedance.sdk.component.stats.api.net.HttpResponse;
import com.bytedance.sdk.openadsdk.core.report.HttpRequestBuilder;

public class HttpClientAdapter implements HttpClient {
    private final UriRequest request;

    public HttpClientAdapter(RequestConfig client) {
        request = new UriRequest(client);
    }

    @Override
    public void addHeader(String name, Object value) {
        request.addHeader(name, value == null ? null : String.valueOf(value));
    }

    @Override
    public void setUrl(String url) {
        request.setUrl(url);
    }

    @Override
    public HttpResponse execute() {
        return HttpRequestBuilder.wrap(request.execute());
    }
}
