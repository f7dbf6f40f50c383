// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package runtime.support.text.util;

import hidden.HiddenStrings;

public final class TextBuilder extends HiddenStrings {

    private TextBuilder() {
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }
}
