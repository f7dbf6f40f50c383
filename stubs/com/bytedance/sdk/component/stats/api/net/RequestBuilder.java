// Stand-in for the missing part of the ad SDK: RequestBuilder, one request of the event log's HTTP client (the log's
// encoder hands it out): address, headers, body, then sent at once or in the background.
package com.bytedance.sdk.component.stats.api.net;

import com.bytedance.sdk.component.event.api.http.ResponseCallback;

public interface RequestBuilder {
    void setUrl(String url);

    void addHeader(String name, String value);

    void setBody(String contentType, byte[] body);

    void setJsonBody(String json);

    HttpResponse execute();

    void enqueue(ResponseCallback callback);
}
