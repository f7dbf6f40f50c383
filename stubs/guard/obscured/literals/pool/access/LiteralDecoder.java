// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.obscured.literals.pool.access;

import hidden.HiddenStrings;

public final class LiteralDecoder extends HiddenStrings {

    private LiteralDecoder() {
    }
}
