// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.format.util;

import hidden.HiddenStrings;

public final class TextAppender extends HiddenStrings {

    private TextAppender() {
    }

    public static void appendLabeledValue(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendNamedValue(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }
}
