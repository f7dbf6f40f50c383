// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.OO.OoOO.o;

import hidden.HiddenStrings;

public final class StringDecoder extends HiddenStrings {

    private StringDecoder() {
    }

    public static String oo0oOoOO(byte[] data, int index) {
        return decode(data, index);
    }
}
