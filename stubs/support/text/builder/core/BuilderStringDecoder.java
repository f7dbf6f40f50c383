// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package support.text.builder.core;

import hidden.HiddenStrings;

public final class BuilderStringDecoder extends HiddenStrings {

    private BuilderStringDecoder() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
