// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.append.codec;

import hidden.HiddenStrings;

public final class AppendDecoder extends HiddenStrings {

    private AppendDecoder() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
