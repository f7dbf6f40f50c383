// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.encodedtext.cipher.support;

import hidden.HiddenStrings;

public final class TextCipher extends HiddenStrings {

    private TextCipher() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
