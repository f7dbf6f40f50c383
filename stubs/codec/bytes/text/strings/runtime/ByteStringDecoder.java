// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package codec.bytes.text.strings.runtime;

import hidden.HiddenStrings;

public final class ByteStringDecoder extends HiddenStrings {

    private ByteStringDecoder() {
    }

    public static String decodeBytes(byte[] data, int index) {
        return decode(data, index);
    }
}
