// Stand-in for the ad SDK's network of the download engine's requests (SDK internal, not in the tree; the SDK's servers are not rebuilt): each request is answered with an error.
package com.bytedance.sdk.openadsdk.core.download;

import java.io.IOException;
import java.util.Map;

public class EventReporter {
    public static void sendEvent(int eventType, String url, Map<String, Object> params, DownloadCallback callback) {
        fail(url, callback);
    }

    public static void uploadFile(String url, byte[] data, String filename, int size, DownloadCallback callback) {
        fail(url, callback);
    }

    private static void fail(String url, DownloadCallback callback) {
        if (callback != null) {
            callback.onError(new IOException("no server for " + url));
        }
    }
}
