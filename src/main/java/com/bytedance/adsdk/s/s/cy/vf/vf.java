/*
 * Divides one Number by another and returns the quotient boxed in the type Java's numeric
 * promotion produces. The public vf(Number, Number) reads the left operand at int, long, float or
 * double width and calls the private overload of that width, which reads the right operand at its
 * own width. When both sides are integral the division truncates and a zero divisor throws
 * ArithmeticException. When either side is floating, IEEE rules apply and no exception is thrown.
 * Unsupported Number subclasses raise UnsupportedOperationException with a MiscHelper-built
 * message naming the class.
 */
package com.bytedance.adsdk.s.s.cy.vf;

import app.util.text.helper.MiscHelper;

public class vf {

    private static Object vf(int value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            // Integer division truncates toward zero: 7 / 2 gives Integer 3 and -7 / 2 gives
            // Integer -3; Integer.MIN_VALUE / -1 overflows back to Integer.MIN_VALUE.
            return value / other.intValue();
        } else if (other instanceof Long) {
            return value / other.longValue();
        } else if (other instanceof Float) {
            // A Float divisor makes the quotient float, so Integer 7 divided by Float 2f gives
            // Float 3.5, and dividing by 0f gives Infinity or NaN instead of throwing.
            return value / other.floatValue();
        } else if (other instanceof Double) {
            return value / other.doubleValue();
        } else {
            // Unsupported divisor types, and a null divisor since instanceof fails for null, come
            // here.
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnly(buf1, 48, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    private static Object vf(long value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            // long divided by an integral value stays in long and truncates; a zero divisor again
            // throws ArithmeticException.
            return value / other.intValue();
        } else if (other instanceof Long) {
            return value / other.longValue();
        } else if (other instanceof Float) {
            return value / other.floatValue();
        } else if (other instanceof Double) {
            return value / other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 109, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    private static Object vf(float value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            // Float division never throws: 1f / 0 gives Infinity and 0f / 0 gives NaN.
            return value / other.intValue();
        } else if (other instanceof Long) {
            return value / other.longValue();
        } else if (other instanceof Float) {
            return value / other.floatValue();
        } else if (other instanceof Double) {
            return value / other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnly(buf1, 237, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    private static Object vf(double value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            // Every double branch returns Double, with the same IEEE handling of zero divisors.
            return value / other.intValue();
        } else if (other instanceof Long) {
            return value / other.longValue();
        } else if (other instanceof Float) {
            return value / other.floatValue();
        } else if (other instanceof Double) {
            return value / other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 11, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * Dispatch on the dividend's class first; the chosen overload then dispatches on the divisor.
     */
    public static Object vf(Number value, Number other) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return vf(value.intValue(), other);
        } else if (value instanceof Long) {
            return vf(value.longValue(), other);
        } else if (value instanceof Float) {
            return vf(value.floatValue(), other);
        } else if (value instanceof Double) {
            return vf(value.doubleValue(), other);
        } else {
            // Reached for any other Number subtype as the dividend, such as BigDecimal.
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(value, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 120, buf);
            throw new UnsupportedOperationException(message);
        }
    }

}
