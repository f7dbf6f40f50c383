// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.text.helper;

import hidden.HiddenStrings;

public final class oo0oOoOO extends HiddenStrings {

    private oo0oOoOO() {
    }

    public static void appendThreeStrings(StringBuilder builder, String first, String second, String third) {
        builder.append(first).append(second).append(third);
    }

    public static String appendTwoStrings(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder o000Oo0(String value) {
        return new StringBuilder().append(value);
    }

    public static String o000oo(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String o0O0000o(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String o0oOoO0o(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String o0oo000O(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void oOO0O0o(StringBuilder builder, String first, String second) {
        builder.append(first).append(second);
    }

    public static String oOOo00o(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static StringBuilder oo0ooO00(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    public static String ooOoo0(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void ooOoo0o0(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
