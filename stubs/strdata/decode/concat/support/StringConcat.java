// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package strdata.decode.concat.support;

import hidden.HiddenStrings;

public final class StringConcat extends HiddenStrings {

    private StringConcat() {
    }

    public static String appendAndBuild(StringBuilder builder, String first, char second, char third) {
        return builder.append(first).append(second).append(third).toString();
    }

    public static void appendDecodedAndNumber(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static void appendDecodedAndText(byte[] data, int index, StringBuilder builder, String value) {
        builder.append(decode(data, index)).append(value);
    }
}
