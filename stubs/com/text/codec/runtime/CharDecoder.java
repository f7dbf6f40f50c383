// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.text.codec.runtime;

import hidden.HiddenStrings;

public final class CharDecoder extends HiddenStrings {

    private CharDecoder() {
    }
}
