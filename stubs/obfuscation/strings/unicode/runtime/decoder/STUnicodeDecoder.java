// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package obfuscation.strings.unicode.runtime.decoder;

import hidden.HiddenStrings;

public final class STUnicodeDecoder extends HiddenStrings {

    private STUnicodeDecoder() {
    }
}
