// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package support.text.format.builder;

import hidden.HiddenStrings;

public final class TextBuilder extends HiddenStrings {

    private TextBuilder() {
    }

    /** Appends the value and the two closing characters; the text. */
    public static String charFill(StringBuilder builder, String value, char first, char second) {
        return builder.append(value).append(first).append(second).toString();
    }
}
