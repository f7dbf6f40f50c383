// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.encoding;

import hidden.HiddenStrings;

public final class EncodedText extends HiddenStrings {

    private EncodedText() {
    }
}
