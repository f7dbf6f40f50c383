// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.protect.append.builder;

import hidden.HiddenStrings;

public final class StringAppender extends HiddenStrings {

    private StringAppender() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }
}
