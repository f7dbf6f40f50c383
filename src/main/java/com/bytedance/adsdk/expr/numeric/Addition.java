/*
 * Adds two boxed numbers using Java's own promotion rules. add checks the left operand's runtime
 * type, unboxes it to int, long, float or double, and hands it to the matching helper. That helper
 * does the same check on the right operand and applies the + operator. The result comes back boxed
 * in the wider of the two types. Any operand outside the Integer, Short, Byte, Long, Float and
 * Double family ends in an UnsupportedOperationException.
 */
package com.bytedance.adsdk.expr.numeric;

import app.util.text.helper.MiscHelper;

public class Addition {

    /**
     * Int plus int stays int and wraps on overflow, so Integer.MAX_VALUE plus Integer 1 gives
     * Integer.MIN_VALUE. A Long, Float or Double right side widens the sum to that type, so 2 plus
     * 3L returns Long 5.
     */
    private static Object addInt(int i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i + number.intValue();
        } else if (number instanceof Long) {
            return i + number.longValue();
        } else if (number instanceof Float) {
            return i + number.floatValue();
        } else if (number instanceof Double) {
            return i + number.doubleValue();
        } else {
            // Any other Number type, such as BigDecimal, ends here, and so does a null right
            // operand, since it fails every instanceof test. MiscHelper builds the message from
            // the operand and a builder before the exception is thrown.
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnly(bytea, 220, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * The sum is at least long, and a Float right side makes it float, which can drop precision:
     * 16777217L plus 0.0f returns 1.6777216E7 because float holds 24 significant bits.
     */
    private static Object addLong(long i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i + number.intValue();
        } else if (number instanceof Long) {
            return i + number.longValue();
        } else if (number instanceof Float) {
            return i + number.floatValue();
        } else if (number instanceof Double) {
            return i + number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnlyResult(bytea, 90, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Only a Double right side widens the result past float here; an int or long right operand is
     * converted to float first.
     */
    private static Object addFloat(float i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i + number.intValue();
        } else if (number instanceof Long) {
            return i + number.longValue();
        } else if (number instanceof Float) {
            return i + number.floatValue();
        } else if (number instanceof Double) {
            return i + number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnly(bytea, 83, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Every accepted right operand is widened to double, so the result is always a boxed Double.
     */
    private static Object addDouble(double i, Number number) {
        if (number instanceof Integer || number instanceof Short || number instanceof Byte) {
            return i + number.intValue();
        } else if (number instanceof Long) {
            return i + number.longValue();
        } else if (number instanceof Float) {
            return i + number.floatValue();
        } else if (number instanceof Double) {
            return i + number.doubleValue();
        } else {
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(number, stringBuilder);
            String s = MiscHelper.appendDecodedOnly(bytea, 217, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }

    /**
     * Short and Byte are read through intValue, so they add as int: Byte 100 plus Byte 100 returns
     * Integer 200 rather than overflowing a byte. Only the left operand picks the helper, and b is
     * checked inside that helper after a has passed.
     */
    public static Object add(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return addInt(a.intValue(), b);
        } else if (a instanceof Long) {
            return addLong(a.longValue(), b);
        } else if (a instanceof Float) {
            return addFloat(a.floatValue(), b);
        } else if (a instanceof Double) {
            return addDouble(a.doubleValue(), b);
        } else {
            // A null or unsupported left operand is rejected here before b is looked at.
            byte[] bytea = {};
            final StringBuilder stringBuilder = new StringBuilder();
            MiscHelper.appendNumberClass(a, stringBuilder);
            String s = MiscHelper.appendDecodedOnly(bytea, 121, stringBuilder);
            throw new UnsupportedOperationException(s);
        }
    }
}
