/*
 * Compares a value against a boxed number with Java's > operator and returns the outcome as a
 * boxed Boolean. greaterThan picks a helper from the left value's runtime type, either unboxing it
 * or, for a String, parsing it as a float. Each helper then checks the right operand's type and
 * compares after the usual numeric promotion. Operands outside the Integer, Short, Byte, Long,
 * Float and Double family end in an UnsupportedOperationException, and so do strings that do not
 * parse.
 */
package com.bytedance.adsdk.expr.numeric;

import app.util.text.helper.MiscHelper;

public class GreaterThan {

    /**
     * Mixed types compare in the wider type, and float can round the int: for 16777217 against
     * 16777216f, the left side converts to 16777216f, so the result is false.
     */
    private static Object greaterThanInt(int i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i > number.intValue();
        } else if (number instanceof Long) {
            return i > number.longValue();
        } else if (number instanceof Float) {
            return i > number.floatValue();
        } else if (number instanceof Double) {
            return i > number.doubleValue();
        } else {
            // Reached by any other Number type and by a null right operand, which fails every
            // instanceof test.
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 232, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * A long against an int compares as long. Against a Float both sides become float, so large
     * longs lose precision before the test.
     */
    private static Object greaterThanLong(long i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i > number.intValue();
        } else if (number instanceof Long) {
            return i > number.longValue();
        } else if (number instanceof Float) {
            return i > number.floatValue();
        } else if (number instanceof Double) {
            return i > number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 195, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Also receives the float parsed from a String left operand, so those comparisons run in float
     * unless the right side is a Double.
     */
    private static Object greaterThanFloat(float i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i > number.intValue();
        } else if (number instanceof Long) {
            return i > number.longValue();
        } else if (number instanceof Float) {
            return i > number.floatValue();
        } else if (number instanceof Double) {
            // If either side is NaN the > test is false, so a NaN never counts as greater.
            return i > number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 8, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Every accepted right operand is widened to double before the test.
     */
    private static Object greaterThanDouble(double i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i > number.intValue();
        } else if (number instanceof Long) {
            return i > number.longValue();
        } else if (number instanceof Float) {
            return i > number.floatValue();
        } else if (number instanceof Double) {
            return i > number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 153, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * The left side is typed Object so that strings can be compared. The casts to Long, Float and
     * Double unbox the value before the helper call.
     */
    public static Object greaterThan(Object a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return greaterThanInt(((Number) a).intValue(), b);
        } else if (a instanceof Long) {
            return greaterThanLong((Long) a, b);
        } else if (a instanceof Float) {
            return greaterThanFloat((Float) a, b);
        } else if (a instanceof Double) {
            return greaterThanDouble((Double) a, b);
        } else if (a instanceof String) {
            try {
                // Float.parseFloat trims surrounding whitespace and accepts forms such as 3.5,
                // 1e3, NaN and Infinity, so "3.5" against Integer 3 returns true. Digits beyond
                // float precision are rounded, so "16777217" reads as 16777216.
                float af = Float.parseFloat((String) a);
                return greaterThanFloat(af, b);
            } catch (NumberFormatException e) {
                byte[] bytea = {};
                String s = MiscHelper.appendDecodedOnly(bytea, 199, new StringBuilder().append(a.getClass().getName()));
                throw new UnsupportedOperationException(s);
            }
        } else {
            // Any other left type, such as Boolean or a Number type not listed above, ends here
            // with its class name in the message.
            byte[] bytea = {};
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 113, new StringBuilder().append(a.getClass().getName()));
            throw new UnsupportedOperationException(s);
        }
    }
}
