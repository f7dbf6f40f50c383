// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.common.text.format;

import hidden.HiddenStrings;

public final class MessageBuilder extends HiddenStrings {

    private MessageBuilder() {
    }

    public static String buildMessage(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
