// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package textguard.runtime.codec.support.impl;

import hidden.HiddenStrings;

public final class AltStringDecoder extends HiddenStrings {

    private AltStringDecoder() {
    }
}
