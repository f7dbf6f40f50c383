// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package sdk.base.builder.codec.impl;

import hidden.HiddenStrings;

public final class DecodedTextAppender extends HiddenStrings {

    private DecodedTextAppender() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedValue(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
