// Stand-in for the ad SDK's event-log request (not in the tree): one upload of the event log, sent on the SDK's
// network client (a cache2.HttpCall): address, headers, body, then sent at once or in the background.
package com.bytedance.sdk.openadsdk.core.report;

import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.event.api.http.HttpCall;
import com.bytedance.sdk.component.event.api.http.ResponseCallback;
import com.bytedance.sdk.component.stats.api.net.HttpResponse;
import com.bytedance.sdk.component.stats.api.net.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestBuilder implements RequestBuilder, HttpCall {
    private final com.bytedance.sdk.component.cache2.HttpCall call;

    public HttpRequestBuilder(HttpClientProvider.NetClient client) {
        call = client.newCall();
    }

    @Override
    public void setUrl(String url) {
        call.setUrl(url);
    }

    @Override
    public void addHeader(String name, String value) {
        call.addHeader(name, value);
    }

    @Override
    public void setBody(String contentType, byte[] body) {
        call.setBytesBody(contentType, body);
    }

    @Override
    public void setJsonBody(String json) {
        try {
            call.setJsonBody(new JSONObject(json));
        } catch (JSONException e) {
            call.setStringBody(json);
        }
    }

    @Override
    public HttpResponse execute() {
        return wrap(call.execute());
    }

    @Override
    public void enqueue(final ResponseCallback callback) {
        call.execute(new RequestCallback() {
            @Override
            public void onFailure(BaseRequest request, IOException e) {
                if (callback != null) {
                    callback.onFailure(HttpRequestBuilder.this, e);
                }
            }

            @Override
            public void onResponse(BaseRequest request, DownloadResponse response) {
                if (callback != null) {
                    callback.onResponse(HttpRequestBuilder.this, wrap(response));
                }
            }
        });
    }

    // The response as the event log reads it.
    public static HttpResponse wrap(final DownloadResponse response) {
        if (response == null) {
            return null;
        }
        return new HttpResponse() {
            @Override
            public boolean isSuccess() {
                return response.isSuccess();
            }

            @Override
            public int getCode() {
                return response.getCode();
            }

            @Override
            public String getMessage() {
                return response.getMessage();
            }

            @Override
            public String getBody() {
                return response.getBody();
            }

            @Override
            public Map<String, String> getHeaders() {
                return response.getHeaders();
            }
        };
    }
}
