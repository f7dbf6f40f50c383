// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package shield.strings.builder.codec;

import hidden.HiddenStrings;

public final class BuilderCipher extends HiddenStrings {

    private BuilderCipher() {
    }

    public static String appendDecodedOnly(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
