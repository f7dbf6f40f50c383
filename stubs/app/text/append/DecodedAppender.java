// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.append;

import hidden.HiddenStrings;

public final class DecodedAppender extends HiddenStrings {

    private DecodedAppender() {
    }

    public static void appendBoolean(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendLong(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }
}
