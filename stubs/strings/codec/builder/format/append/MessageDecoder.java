// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.codec.builder.format.append;

import hidden.HiddenStrings;

public final class MessageDecoder extends HiddenStrings {

    private MessageDecoder() {
    }

    public static void appendHeader(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendPrefix(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }
}
