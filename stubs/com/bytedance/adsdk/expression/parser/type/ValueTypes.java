// Stand-in for the missing part of the ad SDK: ValueTypes, with the members the tree's files use.
package com.bytedance.adsdk.expression.parser.type;

public class ValueTypes {
    public static final com.bytedance.adsdk.expression.parser.type.ValueType CONDITIONAL = null;
    public static final com.bytedance.adsdk.expression.parser.type.ValueType PATH = null;
    public static final com.bytedance.adsdk.expression.parser.type.ValueType STRING = null;
    public static final com.bytedance.adsdk.expression.parser.type.ValueType CONSTANT = null;
}
