// Stand-in for the ad SDK's answer callback of a network request that the download engine asks for (SDK internal, not in the tree).
package com.bytedance.sdk.openadsdk.core.download;

public interface DownloadCallback {
    void onSuccess(String response);

    void onError(Throwable error);
}
