// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.guard.runtime.cipher.impl;

import hidden.HiddenStrings;

public final class StringDecryptor extends HiddenStrings {

    private StringDecryptor() {
    }
}
