// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package shield.runtime.builder.util;

import hidden.HiddenStrings;

public final class BuilderDecoder extends HiddenStrings {

    private BuilderDecoder() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
