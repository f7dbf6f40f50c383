// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.strings.format.core;

import hidden.HiddenStrings;

public final class MessageJoiner extends HiddenStrings {

    private MessageJoiner() {
    }

    public static String decodeAndAppend(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
