// Stand-in for the ad SDK's HTTP client (not in the tree): the response-body factory of the OkHttp-backed RequestConfig.
package com.bytedance.sdk.component.net.impl;

import com.bytedance.sdk.component.httpclient.core.RequestBuilder;
import com.bytedance.sdk.component.net.http.ResponseBody3;

public class ClientResponseBody extends ResponseBody3 {
    public final RequestBuilder client;

    public ClientResponseBody(RequestBuilder client) {
        this.client = client;
    }
}
