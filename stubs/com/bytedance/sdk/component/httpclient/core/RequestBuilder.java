// Stand-in for the ad SDK's HTTP client (not in the tree): the client that runs HttpRequests; hands on to OkHttp.
package com.bytedance.sdk.component.httpclient.core;

import android.os.Bundle;

import java.io.IOException;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;

public class RequestBuilder {
    public final OkHttpClient client;

    RequestBuilder(OkHttpClient client) {
        this.client = client;
    }

    public Call newCall(HttpRequest request) {
        return client.newCall(request.request);
    }

    public static class Builder {
        public int connectTimeout = 10000;
        public int readTimeout = 10000;
        public int writeTimeout = 10000;
        public TimeUnit connectTimeUnit = TimeUnit.MILLISECONDS;
        public TimeUnit readTimeUnit = TimeUnit.MILLISECONDS;
        public TimeUnit writeTimeUnit = TimeUnit.MILLISECONDS;
        public Set<String> allowedHosts;
        public Bundle extras;
        private final OkHttpClient.Builder okhttp = new OkHttpClient.Builder();

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            connectTimeout = (int) timeout;
            connectTimeUnit = unit;
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            readTimeout = (int) timeout;
            readTimeUnit = unit;
            return this;
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            writeTimeout = (int) timeout;
            writeTimeUnit = unit;
            return this;
        }

        public Builder eventListener(EventListener listener) {
            okhttp.eventListener(listener);
            return this;
        }

        public Builder addInterceptor(final ChainInterceptor interceptor) {
            okhttp.addInterceptor(chain -> {
                NetResponse response = interceptor.intercept(new ChainInterceptor.ChainContext(chain));
                if (response == null) {
                    throw new IOException("no response");
                }
                return response.raw;
            });
            return this;
        }

        public Builder allowedHosts(Set<String> allowedHosts) {
            this.allowedHosts = allowedHosts;
            return this;
        }

        public RequestBuilder build() {
            okhttp.connectTimeout(connectTimeout, connectTimeUnit)
                    .readTimeout(readTimeout, readTimeUnit)
                    .writeTimeout(writeTimeout, writeTimeUnit);
            return new RequestBuilder(okhttp.build());
        }
    }
}
