// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package oOoOoOO.o0o0OOO.oOO0Oo0.oo0oOoOO;

import hidden.HiddenStrings;

public final class oo0oOoOO extends HiddenStrings {

    private oo0oOoOO() {
    }

    public static StringBuilder newBuilderWithInt(int value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder o000Oo0(String value) {
        return new StringBuilder().append(value);
    }

    public static String o000oo(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String o00OOO(StringBuilder builder, String first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder o0O00O00(int value) {
        return new StringBuilder().append(value);
    }

    public static void o0oOo(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String o0oOoO0o(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String o0oo000O(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String oO000OOo(StringBuilder builder, boolean first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String oO0OoOO(byte[] data, int index, StringBuilder builder, boolean value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void oO0o0OoO(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String oOOo00o(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String oo0OO0(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void oo0OO00o(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void oo0o0O0O(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void ooOoo0o0(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
