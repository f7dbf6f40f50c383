// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.concat;

import hidden.HiddenStrings;

public final class ConcatHelper extends HiddenStrings {

    private ConcatHelper() {
    }

    public static void appendLabel(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendLabelCount(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendLabelToString(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendLabelValue(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String closeWithLabel(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String endWithLabel(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
