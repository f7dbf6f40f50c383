// Stand-in for the missing part of the ad SDK: HttpClient, the builder of the SDK's key-value stores (its callers ask it
// for a store by name and read and write there); each store is SharedPrefsUtils' store of that name.
package com.bytedance.sdk.component.client.core;

import android.content.Context;

import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;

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

    public static class Builder {
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        public AdCache build() {
            return SharedPrefsUtils.getStore(name);
        }
    }
}
