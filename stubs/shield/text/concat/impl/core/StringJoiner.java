// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package shield.text.concat.impl.core;

import hidden.HiddenStrings;

public final class StringJoiner extends HiddenStrings {

    private StringJoiner() {
    }

    public static String joinDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
