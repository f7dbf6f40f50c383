// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package obfuscator.runtime.text.builder;

import hidden.HiddenStrings;

public final class StringAppender extends HiddenStrings {

    private StringAppender() {
    }

    public static String appendDecodedOnlyResult(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
