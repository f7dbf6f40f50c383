// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.runtime.strings.text.cipher;

import hidden.HiddenStrings;

public final class TextCipher extends HiddenStrings {

    private TextCipher() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
