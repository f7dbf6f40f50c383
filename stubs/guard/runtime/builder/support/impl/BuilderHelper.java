// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.runtime.builder.support.impl;

import hidden.HiddenStrings;

public final class BuilderHelper extends HiddenStrings {

    private BuilderHelper() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }
}
