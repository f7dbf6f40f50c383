// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.codec.impl.decode;

import hidden.HiddenStrings;

public final class Coder extends HiddenStrings {

    private Coder() {
    }
}
