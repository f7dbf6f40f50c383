// Stand-in for the ad SDK's expression engine (not served): choose(condition, first, second) is the first value when the condition holds, else the second.
package com.bytedance.adsdk.expression;

import org.json.JSONObject;

public class ChooseFunction implements JsonFunction {
    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        if (params == null || params.length < 3) {
            return null;
        }
        return Boolean.parseBoolean(String.valueOf(params[0])) ? params[1] : params[2];
    }
}
