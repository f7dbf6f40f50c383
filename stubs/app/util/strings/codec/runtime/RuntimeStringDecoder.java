// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.strings.codec.runtime;

import hidden.HiddenStrings;

public final class RuntimeStringDecoder extends HiddenStrings {

    private RuntimeStringDecoder() {
    }
}
