// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package sdk.text.codec.impl;

import hidden.HiddenStrings;

public final class StringCodec extends HiddenStrings {

    private StringCodec() {
    }
}
