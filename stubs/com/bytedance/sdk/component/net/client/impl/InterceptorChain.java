// Stand-in for the ad SDK's HTTP client (not in the tree): the chain the HttpURLConnection call hands to its interceptors.
package com.bytedance.sdk.component.net.client.impl;

import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.net.http.Request2;

import java.util.List;

public class InterceptorChain implements Interceptor2.Chain {
    public final List<Interceptor2> interceptors;
    private final Request2 request;

    public InterceptorChain(List<Interceptor2> interceptors, Request2 request) {
        this.interceptors = interceptors;
        this.request = request;
    }

    @Override
    public Request2 request() {
        return request;
    }
}
