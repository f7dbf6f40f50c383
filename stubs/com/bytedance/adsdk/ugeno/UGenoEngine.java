// Stand-in for the missing part of the ad SDK: UGenoEngine, with the members the tree's files use.
package com.bytedance.adsdk.ugeno;

public class UGenoEngine {
    public static com.bytedance.adsdk.ugeno.UGenoEngine getInstance() {
        return null;
    }
    public com.bytedance.adsdk.ugeno.expression.ExpressionParser getExpressionParser() {
        return null;
    }
}
