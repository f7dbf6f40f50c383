// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.build.concat;

import hidden.HiddenStrings;

public final class StringConcat extends HiddenStrings {

    private StringConcat() {
    }

    public static String appendWithChar(StringBuilder builder, String first, char second) {
        return builder.append(first).append(second).toString();
    }

    public static String appendWithInt(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
