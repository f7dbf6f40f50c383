// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.format.impl.decode;

import hidden.HiddenStrings;

public final class KeyFormatter extends HiddenStrings {

    private KeyFormatter() {
    }

    public static String appendDecodedIntResult(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
