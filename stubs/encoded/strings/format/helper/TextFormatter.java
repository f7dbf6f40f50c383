// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package encoded.strings.format.helper;

import hidden.HiddenStrings;

public final class TextFormatter extends HiddenStrings {

    private TextFormatter() {
    }

    public static String appendAndBuild(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static StringBuilder newBuilder(int value) {
        return new StringBuilder().append(value);
    }
}
