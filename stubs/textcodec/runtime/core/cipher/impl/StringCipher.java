// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package textcodec.runtime.core.cipher.impl;

import hidden.HiddenStrings;

public final class StringCipher extends HiddenStrings {

    private StringCipher() {
    }
}
