// Stand-in for the ad SDK's expression engine (not served): replace(text, target, replacement) replaces each occurrence of the target in the text.
package com.bytedance.adsdk.expression;

import org.json.JSONObject;

public class ReplaceFunction implements JsonFunction {
    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        if (params == null || params.length < 3 || params[0] == null || params[1] == null) {
            return null;
        }
        return String.valueOf(params[0]).replace(String.valueOf(params[1]), String.valueOf(params[2]));
    }
}
