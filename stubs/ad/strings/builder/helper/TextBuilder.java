// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package ad.strings.builder.helper;

import hidden.HiddenStrings;

public final class TextBuilder extends HiddenStrings {

    private TextBuilder() {
    }

    public static void appendLabel(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendTag(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String buildLabel(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
