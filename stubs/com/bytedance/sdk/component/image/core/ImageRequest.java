// Stand-in for the missing part of the ad SDK: ImageRequest, with the members the tree's files use.
package com.bytedance.sdk.component.image.core;

public interface ImageRequest {
    default void setError(com.bytedance.sdk.component.image.core.ErrorInfo p0) {
    }
    default String getRequestKey() {
        return null;
    }
    default com.bytedance.sdk.component.image.core.ImageRequest getContext() {
        return null;
    }
    default java.util.Map<String, java.util.List<com.bytedance.sdk.component.image.core.ImageRequest>> getPendingRequests() {
        return null;
    }
    default com.bytedance.sdk.component.image.ImageCallback getCallback() {
        return null;
    }
}
