// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.strings.simple.impl;

import hidden.HiddenStrings;

public final class SimpleStringDecoder extends HiddenStrings {

    private SimpleStringDecoder() {
    }
}
