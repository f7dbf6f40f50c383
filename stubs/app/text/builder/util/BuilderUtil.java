// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder.util;

import hidden.HiddenStrings;

public final class BuilderUtil extends HiddenStrings {

    private BuilderUtil() {
    }

    public static void appendWithLong(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String finishWith(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String joinWithLong(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String joinWithString(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
