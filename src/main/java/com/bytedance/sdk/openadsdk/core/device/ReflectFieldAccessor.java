/*
 * Reads declared fields by class name through reflection, calling Class's own methods indirectly
 * through Method handles that are looked up once in the static block. findField resolves the class
 * and the field and tries to make the field accessible. getFieldValue then reads that field from a
 * given object and returns the supplied default when the lookup or the access fails.
 */
package com.bytedance.sdk.openadsdk.core.device;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import encoded.strings.runtime.codec.core.StringDecoder;

public final class ReflectFieldAccessor {
    private static Method classForNameMethod;
    private static Method getDeclaredMethodRef;
    private static Method getDeclaredFieldMethod;

    static {
        // If any lookup fails, its handle stays null, and isReflectionAvailable then makes
        // findField return null without trying.
        try {
            classForNameMethod = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 94), String.class);
            getDeclaredMethodRef = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 224), String.class, Class[].class);
            getDeclaredFieldMethod = Class.class.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 95), String.class);
        } catch (NoSuchMethodException e) {
        } catch (NullPointerException e) {
        }
    }

    /**
     * setterObj may be null for a static field. A missing field or an IllegalAccessException
     * yields defaultValue; other runtime exceptions from get are not caught here.
     */
    public static Object getFieldValue(Object setterObj, String fieldSource, String fieldName, Object defaultValue) {
        try {
            Field field = findField(fieldSource, fieldName);
            if (field == null) {
                return defaultValue;
            }
            field.setAccessible(true);
            return field.get(setterObj);
        } catch (IllegalAccessException e) {
            return defaultValue;
        }
    }

    public static Field findField(String fieldSource, String fieldName) {
        Field find = null;
        if (isReflectionAvailable()) {
            try {
                // A failure to load the class or to find the field returns null, because find has
                // not been assigned yet.
                Class clazz = (Class) classForNameMethod.invoke((Object) null, fieldSource);
                find = (Field) getDeclaredFieldMethod.invoke(clazz, fieldName);
            } catch (Throwable e) {
                return find;
            }

            try {
                // A failure here is ignored and the field is still returned.
                find.setAccessible(true);
            } catch (Throwable e) {
            }
        }

        return find;
    }

    private static boolean isReflectionAvailable() {
        return classForNameMethod != null && getDeclaredMethodRef != null && getDeclaredFieldMethod != null;
    }

}
