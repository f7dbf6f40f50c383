// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder.core;

import hidden.HiddenStrings;

public final class StringComposer extends HiddenStrings {

    private StringComposer() {
    }

    public static String decodeAppend(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
