// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package textcodec.keys.runtime.tables.impl;

import hidden.HiddenStrings;

public final class KeyDecoder extends HiddenStrings {

    private KeyDecoder() {
    }

    public static String decodeKey(byte[] data, int index) {
        return decode(data, index);
    }
}
