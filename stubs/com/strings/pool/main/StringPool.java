// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package com.strings.pool.main;

import hidden.HiddenStrings;

public final class StringPool extends HiddenStrings {

    private StringPool() {
    }
}
