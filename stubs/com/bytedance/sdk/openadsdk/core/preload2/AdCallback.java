// Stand-in for the ad SDK's preload event callback (SDK internal, not in the tree): told of a preload event by name,
// with its values.
package com.bytedance.sdk.openadsdk.core.preload2;

import org.json.JSONObject;

public interface AdCallback {
    void sendEvent(String event, JSONObject data);
}
