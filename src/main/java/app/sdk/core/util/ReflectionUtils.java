/*
 * Reflection helpers: toPrimitiveType maps wrapper classes to their primitive types, and
 * newInstance builds an object through the first public constructor whose parameters accept the
 * given arguments. Construction failures are logged to Logger2.DEFAULT and give a null result
 * instead of an exception.
 */
package app.sdk.core.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.shared.strings.util.StringDecoder;

import java.lang.reflect.Constructor;

/**
 * 反射相关工具类
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ReflectionUtils {

    /**
     * 将包装类型转换为基本类型
     */
    public static Class<?> toPrimitiveType(Class<?> clazz) {
        // Any other class, including primitive classes, is returned unchanged.
        if (clazz == Byte.class) {
            return Byte.TYPE;
        }
        if (clazz == Short.class) {
            return Short.TYPE;
        }
        if (clazz == Integer.class) {
            return Integer.TYPE;
        }
        if (clazz == Long.class) {
            return Long.TYPE;
        }
        if (clazz == Float.class) {
            return Float.TYPE;
        }
        if (clazz == Double.class) {
            return Double.TYPE;
        }
        if (clazz == Character.class) {
            return Character.TYPE;
        }
        return clazz == Boolean.class ? Boolean.TYPE : clazz;

    }

    /**
     * 动态创建实例
     */
    public static Object newInstance(@NonNull Class<?> clazz, @Nullable Object... args) {
        Object obj = null;
        try {
            // A null array is treated as one null argument, so it can match only a
            // single-parameter constructor with a reference parameter.
            if (args == null) {
                args = new Object[]{null};
            }
            Logger2.DEFAULT.warn(StringDecoder.decode(new byte[]{}, 223), clazz.getSimpleName(), Integer.valueOf(args.length));
            // With no arguments the public no-argument constructor is used through
            // Class.newInstance.
            if (args.length == 0) {
                return clazz.newInstance();
            }
            // Only public constructors are tried, in the unspecified order getConstructors
            // returns, and the first match wins.
            Constructor<?>[] constructors = clazz.getConstructors();
            int length = constructors.length;
            for (int i = 0; i < length; i++) {
                Class[] parameterTypes = constructors[i].getParameterTypes();
                boolean matches;
                if (parameterTypes.length != args.length) {
                    matches = false;
                } else {
                    matches = true;
                    for (int j = 0; j < parameterTypes.length; j++) {
                        Class paramType = parameterTypes[j];
                        Class argType = args[j] != null ? args[j].getClass() : null;
                        // A null argument fits any reference parameter but no primitive one.
                        if (argType == null) {
                            if (paramType.isPrimitive()) {
                                matches = false;
                                break;
                            }
                        } else if (!(paramType == argType || paramType.isAssignableFrom(argType) || toPrimitiveType(paramType) == toPrimitiveType(argType))) {
                            matches = false;
                            break;
                        }
                    }
                }
                if (matches) {
                    return constructors[i].newInstance(args);
                }
            }
            // No constructor matched, so the class is logged and null is returned.
            Logger2.DEFAULT.error(StringDecoder.decode(new byte[]{}, 49), clazz);
        } catch (Exception e) {
            // Any reflective exception, including one thrown by the constructor itself, is logged
            // with its stack trace and yields null.
            Logger2.DEFAULT.error(StringDecoder.decode(new byte[]{}, 210), clazz, e);
            return null;
        }
        return obj;
    }
}
