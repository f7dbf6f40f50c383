// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.builder.strings;

import hidden.HiddenStrings;

public final class BuilderDecoder extends HiddenStrings {

    private BuilderDecoder() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedValue(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String finishDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
