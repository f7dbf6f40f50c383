// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.protector.strings.runtime;

import hidden.HiddenStrings;

public final class StringCipher extends HiddenStrings {

    private StringCipher() {
    }
}
