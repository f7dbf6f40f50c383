// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package stringguard.runtime.core.decode.primary;

import hidden.HiddenStrings;

public final class PrimaryStringDecoder extends HiddenStrings {

    private PrimaryStringDecoder() {
    }
}
