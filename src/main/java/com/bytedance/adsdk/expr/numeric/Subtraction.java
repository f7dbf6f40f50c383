/*
 * Subtracts one boxed number from another, a minus b, using Java's own promotion rules. subtract
 * chooses a helper from the runtime type of a and unboxes it. The helper then checks b's type,
 * applies the - operator, and returns the result boxed in the wider of the two types. Operands
 * outside Integer, Short, Byte, Long, Float and Double end in an UnsupportedOperationException.
 */
package com.bytedance.adsdk.expr.numeric;

import app.util.text.helper.MiscHelper;

public class Subtraction {

    /**
     * Int minus int stays int and wraps, so Integer.MIN_VALUE minus 1 gives Integer.MAX_VALUE. A
     * wider right operand widens the result, so 5 minus 7.5 returns Double -2.5.
     */
    private static Object subtractInt(int i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i - number.intValue();
        } else if (number instanceof Long) {
            return i - number.longValue();
        } else if (number instanceof Float) {
            return i - number.floatValue();
        } else if (number instanceof Double) {
            return i - number.doubleValue();
        } else {
            // Any other Number type reaches this branch, and so does a null right operand, since
            // it fails every instanceof test.
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnly(bytea, 19, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }


    /**
     * The result is long unless the right side is a Float or Double. In that case the long is
     * converted to that type first and may lose precision.
     */
    private static Object subtractLong(long i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i - number.intValue();
        } else if (number instanceof Long) {
            return i - number.longValue();
        } else if (number instanceof Float) {
            return i - number.floatValue();
        } else if (number instanceof Double) {
            return i - number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 195, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * An int or long right operand is converted to float before subtracting, so a b of 16777217
     * subtracts as 16777216.
     */
    private static Object subtractFloat(float i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i - number.intValue();
        } else if (number instanceof Long) {
            return i - number.longValue();
        } else if (number instanceof Float) {
            return i - number.floatValue();
        } else if (number instanceof Double) {
            return i - number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 126, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Every accepted right operand is widened to double, so the result is always a boxed Double.
     */
    private static Object subtractDouble(double i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i - number.intValue();
        } else if (number instanceof Long) {
            return i - number.longValue();
        } else if (number instanceof Float) {
            return i - number.floatValue();
        } else if (number instanceof Double) {
            return i - number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnly(bytea, 11, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Operand order matters here, unlike in addition: a is the minuend and picks the helper, while
     * b is the subtrahend. Short and Byte are read as int, so Short 1 minus Short 2 returns
     * Integer -1.
     */
    public static Object subtract(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return subtractInt(a.intValue(), b);
        } else if (a instanceof Long) {
            return subtractLong(a.longValue(), b);
        } else if (a instanceof Float) {
            return subtractFloat(a.floatValue(), b);
        } else if (a instanceof Double) {
            return subtractDouble(a.doubleValue(), b);
        } else {
            // An unsupported or null a is rejected here before b is inspected.
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(a, stringBuilder);
            String s = MiscHelper.appendDecodedOnly(bytea, 232, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }
}
