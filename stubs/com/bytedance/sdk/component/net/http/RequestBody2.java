// Stand-in for the ad SDK's HTTP client (not in the tree): the body type a Request2 builder carries,
// used by the download requests as their cache setting (a CacheConfig under another name).
package com.bytedance.sdk.component.net.http;

public class RequestBody2 extends CacheConfig {
    public static final class Builder {
        private boolean noCache;

        public Builder noCache() {
            noCache = true;
            return this;
        }

        public RequestBody2 build() {
            RequestBody2 options = new RequestBody2();
            options.noCache = noCache;
            return options;
        }
    }
}
