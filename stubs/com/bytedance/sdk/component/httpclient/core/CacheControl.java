// Stand-in for the ad SDK's HTTP client (not in the tree): a cache directive (OkHttp's).
package com.bytedance.sdk.component.httpclient.core;

public class CacheControl {
    final okhttp3.CacheControl control;

    CacheControl(okhttp3.CacheControl control) {
        this.control = control;
    }

    public static class Builder {
        private final okhttp3.CacheControl.Builder builder = new okhttp3.CacheControl.Builder();

        public Builder noCache() {
            builder.noCache();
            return this;
        }

        public CacheControl build() {
            return new CacheControl(builder.build());
        }
    }
}
