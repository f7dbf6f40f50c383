// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.strings.codec.decoder;

import hidden.HiddenStrings;

public final class EncodedStrings extends HiddenStrings {

    private EncodedStrings() {
    }
}
