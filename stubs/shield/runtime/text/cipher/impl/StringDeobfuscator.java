// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package shield.runtime.text.cipher.impl;

import hidden.HiddenStrings;

public final class StringDeobfuscator extends HiddenStrings {

    private StringDeobfuscator() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
