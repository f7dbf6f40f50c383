// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package core.common.text.builder;

import hidden.HiddenStrings;

public final class TextConcat extends HiddenStrings {

    private TextConcat() {
    }

    public static String buildMessage(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String composeMessage(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
