// Stand-in for the ad SDK's expression engine (not served): lookup(object, key) is the value under the key of a JSON object, or at the index of a JSON array.
package com.bytedance.adsdk.expression;

import org.json.JSONArray;
import org.json.JSONObject;

public class LookupFunction implements JsonFunction {
    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        if (params == null || params.length < 2 || params[1] == null) {
            return null;
        }
        if (params[0] instanceof JSONObject) {
            return ((JSONObject) params[0]).opt(String.valueOf(params[1]));
        }
        if (params[0] instanceof JSONArray) {
            try {
                return ((JSONArray) params[0]).opt(Integer.parseInt(String.valueOf(params[1])));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }
}
