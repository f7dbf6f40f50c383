// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.secure.strings.codec;

import hidden.HiddenStrings;

public final class StringDecoder extends HiddenStrings {

    private StringDecoder() {
    }
}
