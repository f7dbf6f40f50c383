// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package obfuscated.strings.runtime.decoder.secondary;

import hidden.HiddenStrings;

public final class AltStringDecoder extends HiddenStrings {

    private AltStringDecoder() {
    }
}
