// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package text.codec.format.runtime;

import hidden.HiddenStrings;

public final class MessageBuilder extends HiddenStrings {

    private MessageBuilder() {
    }

    public static void appendWithInt(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String formatWithInt(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String formatWithLong(byte[] data, int index, StringBuilder builder, long value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
