// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.encrypted.strings.alt;

import hidden.HiddenStrings;

public final class AltStringDecoder extends HiddenStrings {

    private AltStringDecoder() {
    }
}
