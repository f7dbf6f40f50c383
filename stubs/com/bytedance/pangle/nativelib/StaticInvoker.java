// Stand-in for the missing part of the ad SDK: StaticInvoker, with the members the tree's files use.
package com.bytedance.pangle.nativelib;

public class StaticInvoker {
    public static void setResult(Object p0) {
    }
    public static Object getTargetClass() {
        return null;
    }
}
