// Stand-in for the ad SDK's reflection helper (not served): finds a method by class name, name and parameter types.
package com.bytedance.sdk.component.utils;

import java.lang.reflect.Method;

public class ReflectionUtils {
    // The method, made accessible, or null when the class or method is not there.
    public static Method findMethod(String className, String methodName, Class<?>... parameterTypes) {
        try {
            Method method = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable e) {
            return null;
        }
    }
}
