// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package stringguard.runtime.decode.cipher.table;

import hidden.HiddenStrings;

public final class CipherStringDecoder extends HiddenStrings {

    private CipherStringDecoder() {
    }
}
