// Stand-in for the missing part of the ad SDK: HttpResponse, with the members the tree's files use.
package com.bytedance.sdk.component.stats.api.net;

public interface HttpResponse {
    default boolean isSuccess() {
        return false;
    }
    default int getCode() {
        return 0;
    }
    default String getMessage() {
        return null;
    }
    default String getBody() {
        return null;
    }
    default java.util.Map<String, String> getHeaders() {
        return null;
    }
}
