// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.format;

import hidden.HiddenStrings;

public final class StringAppender extends HiddenStrings {

    private StringAppender() {
    }

    public static void appendFlag(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendLabel(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendText(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
