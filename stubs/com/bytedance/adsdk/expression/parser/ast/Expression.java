// Stand-in for the missing part of the ad SDK: Expression, with the members the tree's files use.
package com.bytedance.adsdk.expression.parser.ast;

public interface Expression {
    default Object evaluate(java.util.Map p0) {
        return null;
    }
    default String toExpressionString() {
        return null;
    }
}
