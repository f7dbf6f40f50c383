// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder.impl;

import hidden.HiddenStrings;

public final class DecodedBuilder extends HiddenStrings {

    private DecodedBuilder() {
    }

    public static String appendAndBuild(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String build(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
