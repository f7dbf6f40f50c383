// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package sdk.support.text.codec.strings;

import hidden.HiddenStrings;

public final class StringObfuscator extends HiddenStrings {

    private StringObfuscator() {
    }
}
