// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.strings.builder.decode;

import hidden.HiddenStrings;

public final class BuilderDecoder extends HiddenStrings {

    private BuilderDecoder() {
    }

    public static String decode(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
