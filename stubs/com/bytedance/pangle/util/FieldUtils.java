// Stand-in for the missing part of the ad SDK: FieldUtils, with the members the tree's files use: reads and writes a field by name,
// looked up through the class hierarchy (a Class target means a static field).
package com.bytedance.pangle.util;

import java.lang.reflect.Field;

public class FieldUtils {
    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }

    public static Object readField(Object target, String name) throws Exception {
        boolean isStatic = target instanceof Class;
        return findField(isStatic ? (Class<?>) target : target.getClass(), name).get(isStatic ? null : target);
    }

    public static void writeField(Object target, String name, Object value) {
        try {
            boolean isStatic = target instanceof Class;
            findField(isStatic ? (Class<?>) target : target.getClass(), name).set(isStatic ? null : target, value);
        } catch (Exception ignored) {
        }
    }
}
