// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.core.common.text.codec;

import hidden.HiddenStrings;

public final class KeyCipher extends HiddenStrings {

    private KeyCipher() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
