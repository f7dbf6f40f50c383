// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package stringguard.runtime.alt.decoder.impl;

import hidden.HiddenStrings;

public final class StringUnmasker extends HiddenStrings {

    private StringUnmasker() {
    }

    public static String unmask(byte[] data, int index) {
        return decode(data, index);
    }
}
