// Stand-in for the missing part of the ad SDK: DownloadResponse, with the members the tree's files use.
package com.bytedance.sdk.component.client;

public interface DownloadResponse {
    default boolean isSuccess() {
        return false;
    }
    default java.io.File getFile() {
        return null;
    }
    default boolean exists() {
        return false;
    }
}
