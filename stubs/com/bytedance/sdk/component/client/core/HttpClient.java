// Stand-in for the missing part of the ad SDK: HttpClient, the builder of the SDK's key-value stores (its callers ask it
// for a store by name and read and write strings there); each store is a SharedPreferences file of that name.
package com.bytedance.sdk.component.client.core;

import android.content.Context;

import com.bytedance.sdk.component.request.model.HttpRequest;

public class HttpClient {
    private Context context;
    private int type;
    private int startCount;
    private boolean debug;

    public HttpClient setContext(Context context) {
        this.context = context;
        return this;
    }

    public HttpClient setType(int type) {
        this.type = type;
        return this;
    }

    public HttpClient setStartCount(int startCount) {
        this.startCount = startCount;
        return this;
    }

    public HttpClient setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public Builder newRequest(String name) {
        return new Builder(name);
    }

    public class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public HttpRequest build() {
            return new HttpRequest(context.getSharedPreferences(name, Context.MODE_PRIVATE));
        }
    }
}
