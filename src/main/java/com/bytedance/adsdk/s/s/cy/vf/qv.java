/*
 * Evaluates a less-than test between a dynamically typed left operand and a Number, returning the
 * outcome as a boxed Boolean. The public vf(Object, Number) unwraps the left side to int, long,
 * float or double, parsing a String as a float. It then hands off to the matching private
 * overload, which reads the right side at its own width, so Java's binary numeric promotion
 * decides the type the comparison runs in. A left or right operand outside Byte, Short, Integer,
 * Long and Float, Double or a parseable String ends in an UnsupportedOperationException whose
 * message MiscHelper builds from a class name.
 */
package com.bytedance.adsdk.s.s.cy.vf;

import app.util.text.helper.MiscHelper;

public class qv {

    /**
     * Byte and Short share the Integer branch because intValue widens them exactly; the boolean
     * result is autoboxed to Boolean since the return type is Object.
     */
    private static Object vf(int value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value < other.intValue();
        } else if (other instanceof Long) {
            return value < other.longValue();
        } else if (other instanceof Float) {
            // The int is converted to float here, so ints above 2^24 lose precision: 16777217
            // becomes 16777216f, and comparing it with Float 16777216f yields false.
            return value < other.floatValue();
        } else if (other instanceof Double) {
            return value < other.doubleValue();
        } else {
            // Any other Number subtype reaches this branch, and so does a null other, since
            // instanceof is false for null; the message is assembled by MiscHelper from the right
            // operand's class.
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnly(buf1, 154, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * A long against a Float is compared in float and against a Double in double, so very large
     * longs are compared on rounded values.
     */
    private static Object vf(long value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value < other.intValue();
        } else if (other instanceof Long) {
            return value < other.longValue();
        } else if (other instanceof Float) {
            return value < other.floatValue();
        } else if (other instanceof Double) {
            return value < other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnlyResult(buf1, 106, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * This overload also serves parsed Strings; any comparison involving NaN is false, so a left
     * side of "NaN" against Integer 1 returns false.
     */
    private static Object vf(float value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value < other.intValue();
        } else if (other instanceof Long) {
            return value < other.longValue();
        } else if (other instanceof Float) {
            return value < other.floatValue();
        } else if (other instanceof Double) {
            return value < other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnly(buf1, 220, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    private static Object vf(double value, Number other) {
        if (other instanceof Integer || other instanceof Short || other instanceof Byte) {
            return value < other.intValue();
        } else if (other instanceof Long) {
            return value < other.longValue();
        } else if (other instanceof Float) {
            return value < other.floatValue();
        } else if (other instanceof Double) {
            return value < other.doubleValue();
        } else {
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            MiscHelper.appendNumberClass(other, buf);
            String message = MiscHelper.appendDecodedOnly(buf1, 67, buf);
            throw new UnsupportedOperationException(message);
        }
    }

    /**
     * Single entry point: the left operand's runtime class picks the overload, and that overload
     * repeats the dispatch on the right operand.
     */
    public static Object vf(Object value, Number other) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return vf(((Number) value).intValue(), other);
        } else if (value instanceof Long) {
            return vf(((Long) value).longValue(), other);
        } else if (value instanceof Float) {
            return vf(((Float) value).floatValue(), other);
        } else if (value instanceof Double) {
            return vf(((Double) value).doubleValue(), other);
        } else if (value instanceof String) {
            // numeric strings are compared as floats
            try {
                // Float.parseFloat accepts forms such as "2.5", "1e3" or "-0", so "2.5" against
                // Integer 3 becomes 2.5f < 3 and returns true; text that is not a float literal
                // throws NumberFormatException, caught below.
                float parsed = Float.parseFloat((String) value);
                return vf(parsed, other);
            } catch (NumberFormatException e) {
                StringBuilder buf = new StringBuilder();
                var buf1 = new byte[]{};
                buf.append(value.getClass().getName());
                String message = MiscHelper.appendDecodedOnlyResult(buf1, 129, buf);
                throw new UnsupportedOperationException(message);
            }
        } else {
            // Reached for every other left type; a null value also arrives here and fails on
            // getClass() with NullPointerException before any message is built.
            StringBuilder buf = new StringBuilder();
            var buf1 = new byte[]{};
            buf.append(value.getClass().getName());
            String message = MiscHelper.appendDecodedOnly(buf1, 200, buf);
            throw new UnsupportedOperationException(message);
        }
    }

}
