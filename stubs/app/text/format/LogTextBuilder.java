// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.format;

import hidden.HiddenStrings;

public final class LogTextBuilder extends HiddenStrings {

    private LogTextBuilder() {
    }

    public static void appendDecoded(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }
}
