// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package stringcrypt.runtime.fallback.decode.core;

import hidden.HiddenStrings;

public final class FallbackStringDecoder extends HiddenStrings {

    private FallbackStringDecoder() {
    }
}
