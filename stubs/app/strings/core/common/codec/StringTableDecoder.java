// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.strings.core.common.codec;

import hidden.HiddenStrings;

public final class StringTableDecoder extends HiddenStrings {

    private StringTableDecoder() {
    }
}
