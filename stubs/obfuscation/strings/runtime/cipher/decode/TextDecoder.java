// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package obfuscation.strings.runtime.cipher.decode;

import hidden.HiddenStrings;

public final class TextDecoder extends HiddenStrings {

    private TextDecoder() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
