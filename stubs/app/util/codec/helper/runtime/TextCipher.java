// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.codec.helper.runtime;

import hidden.HiddenStrings;

public final class TextCipher extends HiddenStrings {

    private TextCipher() {
    }
}
