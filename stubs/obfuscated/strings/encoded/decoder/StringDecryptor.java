// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package obfuscated.strings.encoded.decoder;

import hidden.HiddenStrings;

public final class StringDecryptor extends HiddenStrings {

    private StringDecryptor() {
    }

    public static String decrypt(byte[] data, int index) {
        return decode(data, index);
    }
}
