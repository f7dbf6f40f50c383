// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder.helper;

import hidden.HiddenStrings;

public final class TextBuilder extends HiddenStrings {

    private TextBuilder() {
    }

    public static String appendDecodedIntResult(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedTextResult(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecodedTextVoid(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
