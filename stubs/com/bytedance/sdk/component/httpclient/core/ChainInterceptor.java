// Stand-in for the ad SDK's HTTP client (not in the tree): an interceptor of the client; the context hands on to OkHttp's chain.
package com.bytedance.sdk.component.httpclient.core;

import java.io.IOException;

import okhttp3.Interceptor;

public interface ChainInterceptor {
    NetResponse intercept(ChainContext chain) throws IOException;

    class ChainContext {
        private final Interceptor.Chain chain;

        public ChainContext(Interceptor.Chain chain) {
            this.chain = chain;
        }

        public HttpRequest request() {
            return new HttpRequest(chain.request());
        }

        public NetResponse proceed(HttpRequest request) throws IOException {
            return new NetResponse(chain.proceed(request.request));
        }
    }
}
