// Stand-in for the ad SDK's expression engine (not served): format(pattern, args...) fills the pattern with the arguments.
package com.bytedance.adsdk.expression;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.IllegalFormatException;

public class FormatFunction implements JsonFunction {
    @Override
    public Object evaluate(JSONObject root, Object[] params) {
        if (params == null || params.length < 1 || params[0] == null) {
            return null;
        }
        try {
            return String.format(String.valueOf(params[0]), Arrays.copyOfRange(params, 1, params.length));
        } catch (IllegalFormatException e) {
            return null;
        }
    }
}
