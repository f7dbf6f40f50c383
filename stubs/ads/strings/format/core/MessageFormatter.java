// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package ads.strings.format.core;

import hidden.HiddenStrings;

public final class MessageFormatter extends HiddenStrings {

    private MessageFormatter() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }
}
