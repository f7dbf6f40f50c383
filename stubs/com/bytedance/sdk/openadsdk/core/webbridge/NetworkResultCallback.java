// Stand-in for the ad SDK's web-page network bridge callback (not in the tree): the outcome of a request a page
// asked the SDK to send.
package com.bytedance.sdk.openadsdk.core.webbridge;

import java.util.List;
import java.util.Map;

public interface NetworkResultCallback {
    void onResult(boolean success, int responseCode, int errCode, String errMsg, Map<String, List<String>> headers, String result);
}
