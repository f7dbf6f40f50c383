// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.core.builder.text;

import hidden.HiddenStrings;

public final class DecodingAppender extends HiddenStrings {

    private DecodingAppender() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String buildDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
