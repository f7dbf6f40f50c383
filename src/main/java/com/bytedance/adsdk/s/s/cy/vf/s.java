/*
 * Tests two Numbers for numeric equality with ==, returning a primitive boolean. The public
 * vf(Number, Number) reads the left operand at int, long, float or double width and delegates to
 * the private overload of that width, which reads the right operand at its own width. The
 * comparison therefore happens at the wider of the two types, so Integer 3 and Double 3.0 give
 * true, unlike Integer.equals. A Number other than Byte, Short, Integer, Long, Float or Double
 * raises UnsupportedOperationException with a MiscHelper-built message naming its class.
 */
package com.bytedance.adsdk.s.s.cy.vf;

import app.util.text.helper.MiscHelper;

public class s {

    /**
     * Byte and Short collapse into the int path; int against Long widens to long, so Integer 5 and
     * Long 5 are equal.
     */
    private static boolean vf(int value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value == other.intValue();
        } else if (other instanceof Long) {
            return value == other.longValue();
        } else if (other instanceof Float) {
            // The int is converted to float, so Integer 16777217 equals Float 16777216f because
            // the int rounds to that float.
            return value == other.floatValue();
        } else if (other instanceof Double) {
            return value == other.doubleValue();
        } else {
            // Unsupported right operand types arrive here, and so does a null one, since every
            // instanceof test fails for null.
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 252, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    private static boolean vf(long value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value == other.intValue();
        } else if (other instanceof Long) {
            return value == other.longValue();
        } else if (other instanceof Float) {
            // long == float compares in float, which keeps about 24 bits of mantissa, so distinct
            // large longs can compare equal to the same Float.
            return value == other.floatValue();
        } else if (other instanceof Double) {
            // In double, longs beyond 2^53 round, so Long 9007199254740993 equals Double
            // 9007199254740992.0.
            return value == other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 27, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * Floating comparisons follow IEEE rules: NaN equals nothing, not even another NaN, while 0.0f
     * == -0.0f is true.
     */
    private static boolean vf(float value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value == other.intValue();
        } else if (other instanceof Long) {
            return value == other.longValue();
        } else if (other instanceof Float) {
            return value == other.floatValue();
        } else if (other instanceof Double) {
            return value == other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 130, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    private static boolean vf(double value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value == other.intValue();
        } else if (other instanceof Long) {
            return value == other.longValue();
        } else if (other instanceof Float) {
            return value == other.floatValue();
        } else if (other instanceof Double) {
            return value == other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 26, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * The left operand's class chooses the overload; all four overloads return the primitive
     * result directly, with no boxing.
     */
    public static boolean vf(Number value, Number other) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return vf(value.intValue(), other);
        } else if (value instanceof Long) {
            return vf(value.longValue(), other);
        } else if (value instanceof Float) {
            return vf(value.floatValue(), other);
        } else if (value instanceof Double) {
            return vf(value.doubleValue(), other);
        } else {
            // Reached for any other Number subtype on the left, such as BigDecimal or
            // AtomicInteger.
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(value, buf);
            String message = MiscHelper.appendDecodedOnly(buf1, 92, buf);
            throw new UnsupportedOperationException(message);
        }
    }

}
