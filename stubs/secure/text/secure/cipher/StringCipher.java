// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package secure.text.secure.cipher;

import hidden.HiddenStrings;

public final class StringCipher extends HiddenStrings {

    private StringCipher() {
    }

    public static String decipher(byte[] data, int index) {
        return decode(data, index);
    }
}
