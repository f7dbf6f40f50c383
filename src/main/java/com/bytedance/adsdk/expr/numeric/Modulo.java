/*
 * Computes the Java remainder of two boxed numbers. mod checks the runtime type of the left
 * operand and passes its primitive value to one of four helpers. Each helper checks the right
 * operand the same way, so % follows Java's binary numeric promotion and the boxed result is an
 * Integer, Long, Float or Double. Short and Byte count as int on either side. Any other Number
 * subclass on either side raises UnsupportedOperationException.
 */
package com.bytedance.adsdk.expr.numeric;

import app.util.text.helper.MiscHelper;

public class Modulo {
    /**
     * An int left operand stays int only when the divisor is int-sized. For example, mod(7, 2.5)
     * comes here and returns Double 2.0. An int or long divisor of zero throws
     * ArithmeticException, while a float or double zero divisor gives NaN.
     */
    private static Object modInt(int a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        } else {
            StringBuilder sb = new StringBuilder();
            MiscHelper.appendNumberClass(b, sb);
            throw new UnsupportedOperationException(MiscHelper.appendDecodedOnlyResult(new byte[]{}, 213, sb));
        }
    }

    /**
     * Every result here is at least long: Long 7 % Integer 3 gives Long 1, and float or double
     * divisors give a Float or a Double.
     */
    private static Object modLong(long a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        } else {
            StringBuilder sb = new StringBuilder();
            MiscHelper.appendNumberClass(b, sb);
            throw new UnsupportedOperationException(MiscHelper.appendDecodedOnly(new byte[]{}, 168, sb));
        }
    }

    private static Object modFloat(float a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        } else {
            StringBuilder sb = new StringBuilder();
            MiscHelper.appendNumberClass(b, sb);
            throw new UnsupportedOperationException(MiscHelper.appendDecodedOnly(new byte[]{}, 21, sb));
        }
    }

    /**
     * Every branch computes in double, so only the divisor's value matters, not its type.
     */
    private static Object modDouble(double a, Number b) {
        if (b instanceof Integer || b instanceof Short || b instanceof Byte) {
            return a % b.intValue();
        } else if (b instanceof Long) {
            return a % b.longValue();
        } else if (b instanceof Float) {
            return a % b.floatValue();
        } else if (b instanceof Double) {
            return a % b.doubleValue();
        } else {
            StringBuilder sb = new StringBuilder();
            MiscHelper.appendNumberClass(b, sb);
            throw new UnsupportedOperationException(MiscHelper.appendDecodedOnly(new byte[]{}, 225, sb));
        }
    }

    /**
     * Dispatches on a first, then the helper dispatches on b. For example, mod((short) 9, 4L) goes
     * to modInt(9, 4L) and returns Long 1.
     */
    public static Object mod(Number a, Number b) {
        if (a instanceof Integer || a instanceof Short || a instanceof Byte) {
            return modInt(a.intValue(), b);
        } else if (a instanceof Long) {
            return modLong(a.longValue(), b);
        } else if (a instanceof Float) {
            return modFloat(a.floatValue(), b);
        } else if (a instanceof Double) {
            return modDouble(a.doubleValue(), b);
        } else {
            StringBuilder sb = new StringBuilder();
            MiscHelper.appendNumberClass(a, sb);
            throw new UnsupportedOperationException(MiscHelper.appendDecodedOnly(new byte[]{}, 126, sb));
        }
    }
}
