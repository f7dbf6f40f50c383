// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strdata.decode.pool.table.core;

import hidden.HiddenStrings;

public final class StringPool extends HiddenStrings {

    private StringPool() {
    }
}
