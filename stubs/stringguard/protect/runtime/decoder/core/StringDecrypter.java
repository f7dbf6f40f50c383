// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package stringguard.protect.runtime.decoder.core;

import hidden.HiddenStrings;

public final class StringDecrypter extends HiddenStrings {

    private StringDecrypter() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
