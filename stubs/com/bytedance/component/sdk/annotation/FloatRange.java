// Stand-in for the missing part of the ad SDK: FloatRange, with the members the tree's files use.
package com.bytedance.component.sdk.annotation;

public @interface FloatRange {
    double from() default 0d;
    double to() default 0d;
}
