// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder.helper;

import hidden.HiddenStrings;

public final class TextHelper extends HiddenStrings {

    private TextHelper() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
