// Stand-in for the missing part of the ad SDK: ValueType, with the members the tree's files use.
package com.bytedance.adsdk.expression.parser.type;

public class ValueType {
}
