// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.text.codec.decode;

import hidden.HiddenStrings;

public final class TextDecoder extends HiddenStrings {

    private TextDecoder() {
    }
}
