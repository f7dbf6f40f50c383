// Stand-in for the missing part of the ad SDK: UGenoEngine, with the members the tree's files use.
package com.bytedance.adsdk.ugeno;

public class UGenoEngine {
    private static com.bytedance.adsdk.ugeno.UGenoEngine instance;
    public static synchronized com.bytedance.adsdk.ugeno.UGenoEngine getInstance() {
        if (instance == null) {
            instance = new UGenoEngine();
        }
        return instance;
    }
    public com.bytedance.adsdk.ugeno.expression.ExpressionParser getExpressionParser() {
        return null;
    }
}
