// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.text.format.append;

import hidden.HiddenStrings;

public final class TextAppender extends HiddenStrings {

    private TextAppender() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
