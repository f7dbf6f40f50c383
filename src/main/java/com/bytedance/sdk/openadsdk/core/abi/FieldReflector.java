/*
 * Resolves a field by name on a class or any of its superclasses, makes it accessible and reads
 * its value from an object. findField keeps resolved fields in a shared map keyed by class and
 * name, and getFieldValue chains findField with readField.
 */
package com.bytedance.sdk.openadsdk.core.abi;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import app.util.text.helper.oo0oOoOO;

// Looks up fields along the class hierarchy and caches them per class and name.
public class FieldReflector {

    /**
     * Shared across threads; every read and write of it happens while holding its monitor.
     */
    private static Map<String, Field> fieldCache = new HashMap<>();

    /**
     * The key starts from clazz.toString() and includes name, so the same field name on different
     * classes gets separate entries.
     */
    private static String buildCacheKey(Class<?> clazz, String name) {
        StringBuilder builder = new StringBuilder().append(clazz.toString());
        return oo0oOoOO.o000oo(new byte[]{}, 79, builder, name);
    }

    public static Field findField(Class<?> clazz, String name) {
        String key = buildCacheKey(clazz, name);
        Field field;
        synchronized (fieldCache) {
            field = fieldCache.get(key);
        }
        // Cache hits still reassert accessibility before being returned.
        if (field != null) {
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field;
        }
        // getDeclaredField only sees a class's own fields, so the loop climbs the superclasses;
        // the first match wins, so a subclass field hides a same-named superclass field. Misses
        // are not cached and return null.
        Class<?> searchType = clazz;
        while (searchType != null) {
            try {
                Field found = searchType.getDeclaredField(name);
                if (!found.isAccessible()) {
                    found.setAccessible(true);
                }
                synchronized (fieldCache) {
                    fieldCache.put(key, found);
                }
                return found;
            } catch (NoSuchFieldException nsf) {
                searchType = searchType.getSuperclass();
            }
        }
        return null;
    }

    public static Object readField(Field field, Object object) throws IllegalAccessException {
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        return field.get(object);
    }

    /**
     * Uses the object's runtime class, so fields declared in subclasses are found; a null object
     * throws NullPointerException from getClass. A missing field and a field holding null both
     * give null.
     */
    public static Object getFieldValue(Object object, String fieldName) throws IllegalAccessException {
        Field field = findField(object.getClass(), fieldName);
        if (field != null) {
            return readField(field, object);
        }
        return null;
    }
}
