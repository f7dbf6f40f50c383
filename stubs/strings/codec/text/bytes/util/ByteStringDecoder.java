// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.codec.text.bytes.util;

import hidden.HiddenStrings;

public final class ByteStringDecoder extends HiddenStrings {

    private ByteStringDecoder() {
    }
}
