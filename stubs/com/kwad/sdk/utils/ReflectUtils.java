// Stand-in for the reflection helpers of the Kuaishou ad SDK (com.kwad), which is not served. Only
// the members that the tree calls.
package com.kwad.sdk.utils;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectUtils {
    private ReflectUtils() {
    }

    /** The application of the running process, read from the framework's ActivityThread. */
    public static Context currentContext() {
        Class<?> activityThread = forName("android.app.ActivityThread");
        return (Context) callMethod(activityThread, "currentApplication");
    }

    /** Calls the named method on the target with one text argument. */
    public static Object invoke(Object target, String name, String arg) {
        return callMethod(target, name, arg);
    }

    /** The class of that name from the loader, or null when there is none. */
    public static Class<?> loadClass(String name, ClassLoader loader) {
        try {
            return Class.forName(name, false, loader);
        } catch (Throwable t) {
            return null;
        }
    }

    public static boolean classExists(String name) {
        return forName(name) != null;
    }

    public static Object callStaticMethod(Class<?> type, String name, Object... args) {
        return callMethod(type, name, args);
    }

    /** Calls the named static method of the class of that name; null when there is none. */
    public static Object callStaticMethod(String className, String name, Object... args) {
        return callMethod(forName(className), name, args);
    }

    /** The class of that name, or null when there is none. */
    public static Class<?> forName(String name) {
        try {
            return Class.forName(name);
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Calls the named method on the target (a static method when the target is a class) with the
     * arguments; null when there is no such method or the call fails.
     */
    public static Object callMethod(Object target, String name, Object... args) {
        if (target == null) {
            return null;
        }
        Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
        Object receiver = target instanceof Class ? null : target;
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(receiver, args);
                    } catch (Throwable t) {
                        return null;
                    }
                }
            }
        }
        return null;
    }

    /** The value of the target's field of that name (declared in its class or a superclass); null when there is none. */
    public static Object getField(Object target, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (Throwable t) {
                return null;
            }
        }
        return null;
    }

    /** Calls the target's method of that name that takes the arguments; throws when there is none. */
    public static Object invokeMethod(Object target, String name, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name) && accepts(m.getParameterTypes(), args)) {
                    m.setAccessible(true);
                    return m.invoke(target, args);
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** A new instance of the type through its no-argument constructor, accessible or not. */
    public static <T> T newInstance(Class<T> type)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Constructor<T> constructor = type.getDeclaredConstructor();
        constructor.setAccessible(true);
        try {
            return constructor.newInstance();
        } catch (InstantiationException e) {
            throw new InvocationTargetException(e);
        }
    }

    /** A new instance of the class of that name through the constructor that takes the arguments. */
    public static Object constructByName(String className, Object... args) throws Exception {
        return construct(Class.forName(className), args);
    }

    /** A new instance of the type through the constructor that takes the arguments. */
    public static Object construct(Class<?> type, Object... args) throws Exception {
        for (Constructor<?> constructor : type.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                constructor.setAccessible(true);
                return constructor.newInstance(args);
            }
        }
        throw new NoSuchMethodException(type.getName());
    }

    /** The target's field of that name; throws when there is none. */
    public static Object readField(Object target, String name) throws Exception {
        return findField(target.getClass(), name).get(target);
    }

    /** Sets the target's field of that name; throws when there is none. */
    public static void writeField(Object target, String name, Object value) throws Exception {
        findField(target.getClass(), name).set(target, value);
    }

    private static Field findField(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (args[i] != null && !types[i].isPrimitive() && !types[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
