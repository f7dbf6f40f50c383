/*
 * Reads, writes and invokes members by name through java.lang.reflect, using setAccessible to skip
 * access checks. Each helper catches any Exception from lookup, access or the call itself. It then
 * builds a message from decoded text plus the class, field or method names and logs it through
 * Logger2 at debug level. Getters and invokers then return null, and setters return nothing.
 * Several helpers take one object for the member lookup and another as the target.
 */
package app.cache2;

import app.util.strings.codec.impl.TextDecoder;
import app.util.text.helper.MiscHelper;

import com.shared.text.codec.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reflection helpers; failures are logged and, where a value is expected, null is returned.
 */
public class ReflectionUtil {

    /**
     * getDeclaredField searches only the runtime class of from, not its superclasses, so an
     * inherited field is not found and the failure is logged. Both from and item are used again
     * while the log text is built, so both must be non-null.
     */
    public static void setFieldValue(Object from, Object item, String fieldName, Object value) {
        try {
            Field field = from.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(item, value);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(TextDecoder.decode(new byte[0], 174));
            builder.append(from.getClass().getName());
            builder.append(StringDecoder.decode(new byte[0], 58));
            builder.append(item.getClass().getName());
            MiscHelper.appendDecodedTextVoid(new byte[0], 0, builder, fieldName);
            String logString = MiscHelper.appendDecodedOnlyResult(new byte[0], 57, builder);
            Logger2.debugWithThrowable(TextDecoder.decode(new byte[0], 59), logString, e);
        }
    }

    /**
     * Same as setFieldValue, with item serving as both the lookup class and the target. A value of
     * the wrong type makes Field.set throw, and that exception is caught and logged.
     */
    public static void setField(Object item, String fieldName, Object value) {
        try {
            Field field = item.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(item, value);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(TextDecoder.decode(new byte[0], 124));
            builder.append(item.getClass().getName());
            MiscHelper.appendDecodedTextQuiet(new byte[0], 17, builder, fieldName);
            String logString = MiscHelper.appendDecodedOnly(new byte[0], 76, builder);
            Logger2.debugWithThrowable(TextDecoder.decode(new byte[0], 106), logString, e);
        }
    }

    /**
     * A null return means either that the call failed or that the field really holds null, and
     * callers cannot tell these apart without the log. Field.get returns primitive field values
     * boxed.
     */
    public static Object getFieldValueFrom(Object from, Object item, String fieldName) {
        try {
            Field field = from.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(item);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[0], 137));
            builder.append(from.getClass().getName());
            builder.append(TextDecoder.decode(new byte[0], 165));
            builder.append(item.getClass().getName());
            MiscHelper.appendDecodedTextQuiet(new byte[0], 56, builder, fieldName);
            String logString = MiscHelper.appendDecodedOnly(new byte[0], 169, builder);
            Logger2.debugWithThrowable(TextDecoder.decode(new byte[0], 97), logString, e);
            return null;
        }
    }

    /**
     * Single-object form of getFieldValueFrom, so only fields declared on item's own class are
     * visible.
     */
    public static Object getField(Object item, String fieldName) {
        try {
            Field field = item.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(item);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[0], 113));
            builder.append(item.getClass().getName());
            MiscHelper.appendDecodedTextVoid(new byte[0], 85, builder, fieldName);
            String logString = MiscHelper.appendDecodedOnly(new byte[0], 155, builder);
            Logger2.debugWithThrowable(TextDecoder.decode(new byte[0], 178), logString, e);
            return null;
        }
    }

    /**
     * Class.forName loads and initializes the named class. Parameter types come from the
     * arguments' runtime classes. So a method declared with int will not match an Integer
     * argument, and one declared with Object will not match a String. Both cases end in
     * NoSuchMethodException, which is logged.
     */
    public static Object invokeStaticMethod(String className, String methodName,
                                               Object... paramValues) {
        try {
            Class<?> c = Class.forName(className);
            Class<?>[] paramClasses = new Class<?>[paramValues.length];
            // A null argument throws here on getClass(). The NullPointerException is inside the
            // try, so it is logged like any other failure.
            for (int i = 0, size = paramValues.length; i < size; i++)
                paramClasses[i] = paramValues[i].getClass();
            Method method = c.getDeclaredMethod(methodName, paramClasses);
            method.setAccessible(true);
            // The receiver is ignored for a static method. An exception thrown by the target
            // arrives wrapped in InvocationTargetException and is caught below. A void method also
            // returns null.
            return method.invoke(c, paramValues);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            MiscHelper.appendDecodedTextVoid(new byte[0], 212, builder, className);
            MiscHelper.appendDecodedTextQuiet(new byte[0], 171, builder, methodName);
            String logString = MiscHelper.appendDecodedOnlyResult(new byte[0], 20, builder);
            Logger2.debugWithThrowable(StringDecoder.decode(new byte[0], 4), logString, e);
            return null;
        }
    }

    /**
     * Only methods declared on item's runtime class are found, with the same exact-type matching
     * as invokeStaticMethod, so inherited methods are missed.
     */
    public static Object invokeInstanceMethod(Object item, String methodName,
            Object... paramValues) {
        try {
            Class<?>[] paramClasses = new Class<?>[paramValues.length];
            for (int i = 0, size = paramValues.length; i < size; i++)
                paramClasses[i] = paramValues[i].getClass();

            Method method = item.getClass().getDeclaredMethod(methodName, paramClasses);
            method.setAccessible(true);

            return method.invoke(item, paramValues);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode(new byte[0], 240));
            builder.append(item.getClass().getName());
            MiscHelper.appendDecodedTextVoid(new byte[0], 235, builder, methodName);
            String logString = MiscHelper.appendDecodedOnlyResult(new byte[0], 146, builder);
            Logger2.debugWithThrowable(StringDecoder.decode(new byte[0], 127), logString, e);
            return null;
        }
    }

    /**
     * If item is not an instance of from's class, Method.invoke throws IllegalArgumentException,
     * which is caught and logged, and null is returned.
     */
    public static Object invokeMethodOn(Object from, Object item, String methodName,
            Object... paramValues) {
        try {
            // The method is looked up on the class of "from" and invoked on "item"
            Class<?>[] paramClasses = new Class<?>[paramValues.length];
            for (int i = 0, size = paramValues.length; i < size; i++)
                paramClasses[i] = paramValues[i].getClass();

            Method method = from.getClass().getDeclaredMethod(methodName, paramClasses);
            method.setAccessible(true);

            return method.invoke(item, paramValues);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            builder.append(TextDecoder.decode(new byte[0], 183));
            builder.append(from.getClass().getName());
            builder.append(StringDecoder.decode(new byte[0], 54));
            builder.append(item.getClass().getName());
            MiscHelper.appendDecodedTextVoid(new byte[0], 34, builder, methodName);
            String logString = MiscHelper.appendDecodedOnly(new byte[0], 46, builder);
            Logger2.debugWithThrowable(StringDecoder.decode(new byte[0], 235), logString, e);
            return null;
        }
    }
}
