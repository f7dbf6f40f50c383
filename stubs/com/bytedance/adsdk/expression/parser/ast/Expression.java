// Stand-in for the missing part of the ad SDK: Expression, with the members the tree's files use.
package com.bytedance.adsdk.expression.parser.ast;

public interface Expression {
    default String toExpressionString() {
        return null;
    }
    default Object evaluate(java.util.Map<String, org.json.JSONObject> p0) {
        return null;
    }
    default com.bytedance.adsdk.expression.parser.type.ValueType getResultType() {
        return null;
    }
}
