// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.text.store.pool;

import hidden.HiddenStrings;

public final class StringPool extends HiddenStrings {

    private StringPool() {
    }

    public static String fetch(byte[] data, int index) {
        return decode(data, index);
    }
}
