// Stand-in for the missing part of the ad SDK: ExpressionParser, with the members the tree's files use.
package com.bytedance.adsdk.ugeno.expression;

public interface ExpressionParser {
    default com.bytedance.adsdk.ugeno.expression.ExpressionParser.Expression parse(String p0) {
        return null;
    }

    public static interface Expression {
        default Object evaluate(org.json.JSONObject p0) {
            return null;
        }
    }
}
