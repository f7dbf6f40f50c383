// Stand-in for the live-room metrics library (not served): one live metric, and the JSON of its values together with
// the common parameters that are not empty.
package com.bytedance.android.metrics;

import android.text.TextUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveMetrics {
    long roomId;
    String anchorId;
    String requestId;
    EnterFromMerge enterFromMerge;
    EnterMethod enterMethod;
    ActionType actionType;
    long duration;

    public static JSONObject filterParam(LiveMetrics metrics, Map<String, String> params) throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!TextUtils.isEmpty(entry.getValue())) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        json.put("room_id", metrics.roomId);
        json.put("anchor_id", metrics.anchorId);
        json.put("request_id", metrics.requestId);
        json.put("enter_from_merge", metrics.enterFromMerge);
        json.put("enter_method", metrics.enterMethod);
        json.put("action_type", metrics.actionType);
        json.put("duration", metrics.duration);
        return json;
    }
}
