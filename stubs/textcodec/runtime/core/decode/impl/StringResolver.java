// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package textcodec.runtime.core.decode.impl;

import hidden.HiddenStrings;

public final class StringResolver extends HiddenStrings {

    private StringResolver() {
    }
}
