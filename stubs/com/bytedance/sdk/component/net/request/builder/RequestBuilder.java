// Stand-in for the ad SDK's small request library (SDK internal, not served): builds a request from its address,
// JSON body and headers, and lets a configurator set it up.
package com.bytedance.sdk.component.net.request.builder;

import com.bytedance.sdk.component.net.callback.RequestConfigurator;
import com.bytedance.sdk.component.net.request.NetRequest;

import java.util.Map;

import org.json.JSONObject;

public class RequestBuilder {
    private final String url;
    private JSONObject body;
    private Map<String, Object> headers;
    private RequestConfigurator configurator;

    public RequestBuilder(String url) {
        this.url = url;
    }

    public RequestBuilder setBody(JSONObject body) {
        this.body = body;
        return this;
    }

    public RequestBuilder setHeaders(Map<String, Object> headers) {
        this.headers = headers;
        return this;
    }

    public RequestBuilder setConfigurator(RequestConfigurator configurator) {
        this.configurator = configurator;
        return this;
    }

    public NetRequest build() {
        NetRequest request = new NetRequest(url, body, headers);
        if (configurator != null) {
            configurator.configure(request);
        }
        return request;
    }
}
