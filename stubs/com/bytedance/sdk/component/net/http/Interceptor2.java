// Stand-in for the ad SDK's HTTP client (not in the tree): a step that sees each request before it goes out.
package com.bytedance.sdk.component.net.http;

import java.io.IOException;

public interface Interceptor2 {
    HttpResponse intercept(Chain chain) throws IOException;

    interface Chain {
        Request2 request();

        HttpResponse proceed(Request2 request) throws IOException;
    }
}
