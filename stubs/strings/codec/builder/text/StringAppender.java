// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.codec.builder.text;

import hidden.HiddenStrings;

public final class StringAppender extends HiddenStrings {

    private StringAppender() {
    }

    public static void appendDecodedBool(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedTextQuiet(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedTextVoid(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
