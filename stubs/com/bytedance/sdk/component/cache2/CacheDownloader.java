// Stand-in for the missing part of the ad SDK: CacheDownloader, with the members the tree's files use.
package com.bytedance.sdk.component.cache2;

public interface CacheDownloader {
    default void setUrl(String p0) {
    }
    default void setFileInfo(String p0, String p1) {
    }
    default com.bytedance.sdk.component.client.DownloadResponse execute() {
        return null;
    }
    // Runs the download and tells the callback its answer, or that there was none.
    default void execute(com.bytedance.sdk.component.download.callback.RequestCallback callback) {
        com.bytedance.sdk.component.client.DownloadResponse response = execute();
        if (response != null) {
            callback.onResponse(null, response);
        } else {
            callback.onFailure(null, new java.io.IOException("no response"));
        }
    }
}
