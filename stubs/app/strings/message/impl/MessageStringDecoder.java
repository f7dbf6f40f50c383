// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.strings.message.impl;

import hidden.HiddenStrings;

public final class MessageStringDecoder extends HiddenStrings {

    private MessageStringDecoder() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
