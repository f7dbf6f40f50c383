// Stand-in for the ad SDK's web-page network bridge (not in the tree): the SDK's page request runner is not
// rebuilt, so a page's request is answered as not sent.
package com.bytedance.sdk.openadsdk.core.webbridge;

import android.content.Context;

public class NetworkRequestExecutor {
    public NetworkRequestExecutor(Context context, NetworkRequestOptions options) {
    }

    public void send(String request, NetworkResultCallback callback) {
        callback.onResult(false, 0, -1, null, null, null);
    }
}
