// Stand-in for the missing part of the ad SDK: HttpClient, with the members the tree's files use.
package com.bytedance.sdk.component.stats.api.net;

public interface HttpClient {
    default void addHeader(String p0, Object p1) {
    }
    default void setUrl(String p0) {
    }
    default com.bytedance.sdk.component.stats.api.net.HttpResponse execute() {
        return null;
    }
}
