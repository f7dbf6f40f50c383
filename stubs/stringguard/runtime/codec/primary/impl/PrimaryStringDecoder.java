// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package stringguard.runtime.codec.primary.impl;

import hidden.HiddenStrings;

public final class PrimaryStringDecoder extends HiddenStrings {

    private PrimaryStringDecoder() {
    }
}
