// Stand-in for the missing part of the ad SDK: ValueTypes, the result types of the expression nodes.
package com.bytedance.adsdk.expression.parser.type;

public class ValueTypes {
    public static final com.bytedance.adsdk.expression.parser.type.ValueType CONDITIONAL = new ValueType();
    public static final com.bytedance.adsdk.expression.parser.type.ValueType PATH = new ValueType();
    public static final com.bytedance.adsdk.expression.parser.type.ValueType STRING = new ValueType();
    public static final com.bytedance.adsdk.expression.parser.type.ValueType CONSTANT = new ValueType();
    public static final com.bytedance.adsdk.expression.parser.type.ValueType FUNCTION = new ValueType();
    public static final com.bytedance.adsdk.expression.parser.type.ValueType OPERATOR = new ValueType();
}
