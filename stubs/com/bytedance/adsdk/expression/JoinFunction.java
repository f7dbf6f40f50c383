// Stand-in for the ad SDK's expression engine (not served): join(array, separator) joins the items of a JSON array.
package com.bytedance.adsdk.expression;

import org.json.JSONArray;
import org.json.JSONObject;

public class JoinFunction implements JsonFunction {
    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        if (params == null || params.length < 1 || !(params[0] instanceof JSONArray)) {
            return null;
        }
        JSONArray array = (JSONArray) params[0];
        String separator = params.length > 1 && params[1] != null ? String.valueOf(params[1]) : "";
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < array.length(); i++) {
            if (i > 0) {
                joined.append(separator);
            }
            joined.append(array.opt(i));
        }
        return joined.toString();
    }
}
