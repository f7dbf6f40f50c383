// Stand-in for the missing part of the ad SDK: ATSMethod, with the members the tree's files use.
package com.bytedance.sdk.openadsdk.ats;

public @interface ATSMethod {
    int value() default 0;
}
