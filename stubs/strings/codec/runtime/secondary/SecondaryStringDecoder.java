// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.codec.runtime.secondary;

import hidden.HiddenStrings;

public final class SecondaryStringDecoder extends HiddenStrings {

    private SecondaryStringDecoder() {
    }
}
