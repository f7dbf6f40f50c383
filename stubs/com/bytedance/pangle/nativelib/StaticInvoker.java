// Stand-in for the plugin framework's main-thread static call holder (not served): the class whose static method is to be
// called, and the result that the call left.
package com.bytedance.pangle.nativelib;

public class StaticInvoker {
    private static volatile Class<?> targetClass;
    private static volatile Object result;

    public static Class<?> getTargetClass() {
        return targetClass;
    }

    public static void setResult(Object value) {
        result = value;
    }
}
