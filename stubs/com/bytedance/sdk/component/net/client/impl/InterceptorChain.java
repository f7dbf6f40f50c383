// Stand-in for the ad SDK's HTTP client (not in the tree): the chain the HttpURLConnection call hands to its interceptors.
package com.bytedance.sdk.component.net.client.impl;

import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.net.http.Request2;

import java.io.IOException;
import java.util.List;

public class InterceptorChain implements Interceptor2.Chain {
    public final List<Interceptor2> interceptors;
    private final Request2 request;
    private final int index;

    public InterceptorChain(List<Interceptor2> interceptors, Request2 request) {
        this(interceptors, request, 0);
    }

    private InterceptorChain(List<Interceptor2> interceptors, Request2 request, int index) {
        this.interceptors = interceptors;
        this.request = request;
        this.index = index;
    }

    // Hands the request on to the next interceptor; the last one of the call answers it.
    @Override
    public HttpResponse proceed(Request2 request) throws IOException {
        return interceptors.get(index + 1).intercept(new InterceptorChain(interceptors, request, index + 1));
    }

    @Override
    public Request2 request() {
        return request;
    }
}
