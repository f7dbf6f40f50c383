// Stand-in for the missing part of the ad SDK: EventRequest, the interface of the stats that write their values into a report's JSON.
package com.bytedance.sdk.openadsdk.report;

import org.json.JSONObject;

public interface EventRequest {
    void appendTo(JSONObject json);
}
