// Stand-in for the ad SDK's small request library (SDK internal, not served): one request, sent at once by execute()
// as a POST of its JSON body; its listener is told whether the answer was a success (2xx, with the status under
// "code").
package com.bytedance.sdk.component.net.request;

import com.bytedance.sdk.component.net.callback.ResultListener;
import com.bytedance.sdk.component.net.callback.ResultListenerProvider;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class NetRequest {
    private final RequestInfo requestInfo;
    private ResultListenerProvider resultListenerProvider;

    public NetRequest(String url, JSONObject body, Map<String, Object> headers) {
        requestInfo = new RequestInfo(url, body, headers);
    }

    public RequestInfo getRequestInfo() {
        return requestInfo;
    }

    public void setResultListenerProvider(ResultListenerProvider provider) {
        resultListenerProvider = provider;
    }

    public void execute() {
        ResultListener listener = resultListenerProvider != null ? resultListenerProvider.getResultListener() : null;
        Map<String, Object> data = new HashMap<>();
        int code = 0;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(requestInfo.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            if (requestInfo.headers != null) {
                for (Map.Entry<String, Object> header : requestInfo.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
                }
            }
            byte[] payload = (requestInfo.body != null ? requestInfo.body.toString() : "{}").getBytes(StandardCharsets.UTF_8);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload);
            }
            code = connection.getResponseCode();
        } catch (Exception e) {
            data.put("error", e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        data.put("code", code);
        if (listener == null) {
            return;
        }
        if (code >= 200 && code < 300) {
            listener.onSuccess(this, data);
        } else {
            listener.onFailure(this, data);
        }
    }

    public static class RequestInfo {
        private final String url;
        private final JSONObject body;
        private final Map<String, Object> headers;

        RequestInfo(String url, JSONObject body, Map<String, Object> headers) {
            this.url = url;
            this.body = body;
            this.headers = headers;
        }

        public String getUrl() {
            return url;
        }
    }
}
