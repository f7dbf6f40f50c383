// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.concat;

import hidden.HiddenStrings;

public final class EncodedConcat extends HiddenStrings {

    private EncodedConcat() {
    }

    public static String decodeAppend(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
