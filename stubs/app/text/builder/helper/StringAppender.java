// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder.helper;

import hidden.HiddenStrings;

public final class StringAppender extends HiddenStrings {

    private StringAppender() {
    }

    public static void appendInt(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendIntAndBuild(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendIntAndFinish(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendIntValue(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendObjectAndBuild(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendString(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
