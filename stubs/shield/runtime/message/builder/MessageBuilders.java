// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package shield.runtime.message.builder;

import hidden.HiddenStrings;

public final class MessageBuilders extends HiddenStrings {

    private MessageBuilders() {
    }

    public static void appendLabelAndValue(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendPartAndValue(byte[] data, int index, StringBuilder builder, long value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String finishMessage(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String finishWithSuffix(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
