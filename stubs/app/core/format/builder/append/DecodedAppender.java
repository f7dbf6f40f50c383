// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.core.format.builder.append;

import hidden.HiddenStrings;

public final class DecodedAppender extends HiddenStrings {

    private DecodedAppender() {
    }

    public static void append(byte[] data, int index, StringBuilder builder, Object value) {
        builder.append(decode(data, index)).append(value);
    }
}
