// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.crypto.runtime.decoder.extra;

import hidden.HiddenStrings;

public final class ExtraStringDecoder extends HiddenStrings {

    private ExtraStringDecoder() {
    }
}
