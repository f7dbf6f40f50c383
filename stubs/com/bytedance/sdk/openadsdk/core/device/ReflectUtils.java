// Stand-in for the missing part of the ad SDK: ReflectUtils, which calls a method by name: with no parameter, or with one
// argument of the named class.
package com.bytedance.sdk.openadsdk.core.device;

public class ReflectUtils {
    public static Object invokeMethod(Object target, String methodName, String parameterClass, Object argument) throws Exception {
        if (parameterClass == null || parameterClass.isEmpty()) {
            return target.getClass().getMethod(methodName).invoke(target);
        }
        return target.getClass().getMethod(methodName, Class.forName(parameterClass)).invoke(target, argument);
    }
}
