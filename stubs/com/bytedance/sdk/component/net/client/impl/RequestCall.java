// Stand-in for the ad SDK's HTTP client (not in the tree): the RequestConfig that runs its calls over HttpURLConnection (HttpCall) on one AsyncDispatcher.
package com.bytedance.sdk.component.net.client.impl;

import com.bytedance.sdk.component.net.http.Call2;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.net.http.RequestConfig;

public class RequestCall extends RequestConfig {
    private static final AsyncDispatcher DISPATCHER = new AsyncDispatcher();

    public RequestCall(RequestConfigBuilder builder) {
        super(builder);
    }

    @Override
    public Call2 newCall(Request2 request) {
        if (request == null) {
            return null;
        }
        request.setConfig(this);
        return new HttpCall(request, DISPATCHER);
    }
}
