// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO;

import hidden.HiddenStrings;

public final class StringDecoder extends HiddenStrings {

    private StringDecoder() {
    }

    public static String oo0oOoOO(byte[] data, int index) {
        return decode(data, index);
    }
}
