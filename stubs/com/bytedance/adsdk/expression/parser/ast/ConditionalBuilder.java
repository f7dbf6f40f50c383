// Stand-in for the missing part of the ad SDK: ConditionalBuilder, with the members the tree's files use.
package com.bytedance.adsdk.expression.parser.ast;

public interface ConditionalBuilder extends Expression {
    default void setElseBranch(com.bytedance.adsdk.expression.parser.ast.Expression p0) {
    }
    default void setThenBranch(com.bytedance.adsdk.expression.parser.ast.Expression p0) {
    }
    default Object evaluate(java.util.Map<String, org.json.JSONObject> p0) {
        return null;
    }
    default String toExpressionString() {
        return null;
    }
    default com.bytedance.adsdk.expression.parser.type.ValueType getResultType() {
        return null;
    }
    default void setCondition(com.bytedance.adsdk.expression.parser.ast.Expression p0) {
    }
}
