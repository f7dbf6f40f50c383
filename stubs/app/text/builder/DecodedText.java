// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder;

import hidden.HiddenStrings;

public final class DecodedText extends HiddenStrings {

    private DecodedText() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedInt(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String concatDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String concatDecodedInt(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String joinDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
