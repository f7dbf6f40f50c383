// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.format.builder;

import hidden.HiddenStrings;

public final class TextBuilder extends HiddenStrings {

    private TextBuilder() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder, boolean value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
