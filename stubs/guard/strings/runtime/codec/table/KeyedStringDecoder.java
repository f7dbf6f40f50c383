// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.strings.runtime.codec.table;

import hidden.HiddenStrings;

public final class KeyedStringDecoder extends HiddenStrings {

    private KeyedStringDecoder() {
    }
}
