// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package textguard.runtime.codec.keyed.decoder;

import hidden.HiddenStrings;

public final class SecondaryStringDecoder extends HiddenStrings {

    private SecondaryStringDecoder() {
    }
}
