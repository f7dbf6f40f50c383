// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strings.codec.builder.core;

import hidden.HiddenStrings;

public final class BuilderDecoder extends HiddenStrings {

    private BuilderDecoder() {
    }

    public static String appendAndBuild(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendAndClose(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String join(byte[] data, int index, StringBuilder builder, String value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static StringBuilder prepare(String value) {
        return new StringBuilder().append(value);
    }
}
