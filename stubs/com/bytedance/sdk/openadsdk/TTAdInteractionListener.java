// Stand-in for the ad SDK's public listener that a host hands in to be told of the SDK's ad events (not served).
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface TTAdInteractionListener {
    void onAdEvent(int code, Map<String, Object> params);
}
