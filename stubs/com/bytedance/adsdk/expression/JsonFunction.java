// Stand-in for the missing part of the ad SDK: JsonFunction, with the members the tree's files use.
package com.bytedance.adsdk.expression;

public interface JsonFunction {
    default Object evaluate(org.json.JSONObject p0, Object[] p1) {
        return null;
    }
}
