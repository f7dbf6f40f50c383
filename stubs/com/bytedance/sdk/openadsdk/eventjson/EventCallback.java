// Stand-in for the ad SDK's event callback (not in the tree): fills an event's JSON before it is reported.
package com.bytedance.sdk.openadsdk.eventjson;

import org.json.JSONException;
import org.json.JSONObject;

public interface EventCallback {
    void fill(JSONObject json) throws JSONException;
}
