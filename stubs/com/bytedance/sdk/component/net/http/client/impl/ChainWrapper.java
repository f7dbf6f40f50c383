// Stand-in for the ad SDK's HTTP client (not in the tree): shows the client's interceptor chain as an Interceptor2 chain.
package com.bytedance.sdk.component.net.http.client.impl;

import com.bytedance.sdk.component.httpclient.core.ChainInterceptor;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.net.http.Request2;

import java.io.IOException;

import okhttp3.Request;

public class ChainWrapper implements Interceptor2.Chain {
    private final ChainInterceptor.ChainContext chain;

    public ChainWrapper(ChainInterceptor.ChainContext chain) {
        this.chain = chain;
    }

    @Override
    public Request2 request() {
        Request request = chain.request().request;
        Request2.RequestBuilder builder = new Request2.RequestBuilder()
                .url(request.url().toString()).url(request.method(), null).tag(request.tag());
        for (String name : request.headers().names()) {
            for (String value : request.headers(name)) {
                builder.addHeader(name, value);
            }
        }
        return builder.build();
    }

    // OkHttp's chain goes on with its own request: the Interceptor2 callers hand the chain's request back unchanged.
    @Override
    public HttpResponse proceed(Request2 request) throws IOException {
        return new ResponseWrapper(chain.proceed(chain.request()));
    }
}
