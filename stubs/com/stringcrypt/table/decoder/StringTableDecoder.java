// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.stringcrypt.table.decoder;

import hidden.HiddenStrings;

public final class StringTableDecoder extends HiddenStrings {

    private StringTableDecoder() {
    }
}
