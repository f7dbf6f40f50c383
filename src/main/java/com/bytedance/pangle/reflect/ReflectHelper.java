/*
 * Finds a field, method or constructor on a class in two steps. First it invokes Method handles
 * for lookups declared on Class itself, obtained once by reflection in the static initializer. It
 * then falls back to ReflectCache when a handle is null, the call throws or the result is null.
 * Fields and methods found on the first path are made accessible before they are returned.
 * Failures on that path are logged as warnings and are not rethrown.
 */
package com.bytedance.pangle.reflect;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.reflect2.ReflectCache;
import com.obfuscated.text.decode.StringDecoder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import encoded.text.runtime.codec.impl.StringCipher;

public class ReflectHelper {
    private static Method getDeclaredFieldMethod;
    private static Method getDeclaredMethodWithArgs;
    private static Method getDeclaredConstructorMethod;
    private static Method getDeclaredNamesMethod;

    static {
        // The handles are resolved in sequence inside one try, so a failure leaves that handle and
        // every later one null; the find methods treat null as "use ReflectCache".
        try {
            getDeclaredFieldMethod = Class.class.getDeclaredMethod(StringCipher.decode(new byte[]{}, 136), String.class);
            getDeclaredMethodWithArgs = Class.class.getDeclaredMethod(StringCipher.decode(new byte[]{
                    90, 119, 74, 48, 80, 86, 65, 78, 99, 55, 110, 114, 52, 114, 82, 103, 84,
                    88, 78, 53, 103, 87, 85, 61, 10}, 104), String.class, Class[].class);
            getDeclaredConstructorMethod = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{
                    85, 48, 70, 15, 98, 63, 65, -117, -39, -48, -122, 92, 123, 95, 78, -83, 95,
                    -78, 115, 98, -59, -95}, 201), Class[].class);
            getDeclaredNamesMethod = Class.class.getDeclaredMethod(StringCipher.decode(new byte[]{}, 79), String.class);
        } catch (Throwable e) {
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 115), StringCipher.decode(new byte[]{}, 176), e);
        }
    }

    /**
     * 尝试用反射查找字段，失败时回退到 {@link ReflectCache}
     * @param cls {@link Class}
     * @param name 字段名
     * @return {@link java.lang.reflect.Field}
     */
    public static Field findField(Class<?> cls, String name) {
        Field field = null;
        if (getDeclaredFieldMethod != null) {
            try {
                // The handle is invoked with cls as receiver, so the lookup runs against the
                // target class; any exception, including one wrapped by invoke, is caught below
                // and only logged.
                field = (Field) getDeclaredFieldMethod.invoke(cls, name);
                if (field != null) {
                    field.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(StringCipher.decode(new byte[]{}, 121), new StringBuilder(StringDecoder.decode(new byte[]{}, 44))
                        .append(String.format(StringDecoder.decode(new byte[]{}, 12), cls.getName(), name))
                        .toString(), e);
            }
        }

        // A null result, whether from a missing handle, a thrown exception or an empty lookup,
        // routes the request to ReflectCache.
        if (field != null) {
            return field;
        }
        return ReflectCache.getField(cls, name);
    }

    /**
     * 尝试用反射查找方法，失败时回退到 {@link ReflectCache}
     * @param cls {@link Class}
     * @param name  方法名
     * @param args 参数
     * @return {@link java.lang.reflect.Method}
     */
    public static Method findMethod(Class<?> cls, String name, Class<?>... args) {
        Method method = null;
        if (getDeclaredMethodWithArgs != null) {
            try {
                // args is passed as one Class[] value that matches the handle's second parameter;
                // an empty varargs call passes a zero-length array.
                method = (Method) getDeclaredMethodWithArgs.invoke(cls, name, args);
                if (method != null) {
                    method.setAccessible(true);
                }
            } catch (Throwable e) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 156), new StringBuilder(StringDecoder.decode(new byte[]{}, 37))
                        .append(String.format(StringCipher.decode(new byte[]{}, 174), cls.getName(), name))
                        .toString(), e);
            }
        }

        if (method != null) {
            return method;
        }
        return ReflectCache.getMethod(cls, name, args);
    }

    /**
     * 尝试用反射查找构造函数，失败时回退到 {@link ReflectCache}
     * @param cls {@link Class}
     * @param args 参数
     * @return {@link java.lang.reflect.Constructor}
     */
    public static Constructor findConstructor(Class<?> cls, Class<?>... args) {
        Constructor constructor = null;
        if (getDeclaredConstructorMethod != null) {
            try {
                // The cast to Object makes invoke receive the Class[] as its single argument
                // rather than spreading its elements as separate invoke arguments. The result is
                // not made accessible here, unlike fields and methods.
                constructor = (Constructor) getDeclaredConstructorMethod.invoke(cls, (Object) args);
            } catch (Throwable e) {
                ZeusLogger.w(StringDecoder.decode(new byte[]{}, 116), new StringBuilder(StringDecoder.decode(new byte[]{}, 73))
                        .append(String.format(StringDecoder.decode(new byte[]{}, 253), cls.getName(),
                                Integer.valueOf(args != null ? args.length : 0)))
                        .toString(), e);
            }
        }
        if (constructor != null) {
            return constructor;
        }
        return ReflectCache.getConstructor(cls, args);
    }
}
