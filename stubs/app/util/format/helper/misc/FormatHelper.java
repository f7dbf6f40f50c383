// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.format.helper.misc;

import hidden.HiddenStrings;

public final class FormatHelper extends HiddenStrings {

    private FormatHelper() {
    }

    public static String decodeWithCode(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
