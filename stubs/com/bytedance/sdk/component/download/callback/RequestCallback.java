// Stand-in for the missing part of the ad SDK: the answer callback of a cache2 download request.
package com.bytedance.sdk.component.download.callback;

import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.client.DownloadResponse;

import java.io.IOException;

public interface RequestCallback {
    void onFailure(BaseRequest request, IOException e);

    void onResponse(BaseRequest request, DownloadResponse response);
}
