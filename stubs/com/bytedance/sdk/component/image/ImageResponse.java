// Stand-in for the missing part of the ad SDK: ImageResponse, with the members the tree's files use.
package com.bytedance.sdk.component.image;

public interface ImageResponse {
    default Object getData() {
        return null;
    }
    default java.util.Map getHeaders() {
        return null;
    }
}
