// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.security.strings.codec.runtime;

import hidden.HiddenStrings;

public final class StringCipher extends HiddenStrings {

    private StringCipher() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
