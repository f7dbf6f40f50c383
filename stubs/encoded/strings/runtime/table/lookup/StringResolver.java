// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package encoded.strings.runtime.table.lookup;

import hidden.HiddenStrings;

public final class StringResolver extends HiddenStrings {

    private StringResolver() {
    }

    public static String resolve(byte[] data, int index) {
        return decode(data, index);
    }
}
