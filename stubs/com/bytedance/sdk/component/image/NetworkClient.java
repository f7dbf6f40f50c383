// Stand-in for the ad SDK's image pipeline (not served): fetches one request.
package com.bytedance.sdk.component.image;

import com.bytedance.sdk.component.image.net.NetRequest;

public interface NetworkClient {
    NetResponse call(NetRequest request);
}
