// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package sdk.strings.builder.flags;

import hidden.HiddenStrings;

public final class FlagMessageBuilder extends HiddenStrings {

    private FlagMessageBuilder() {
    }

    public static void appendDecodedBoolQuiet(byte[] data, int index, StringBuilder builder, boolean value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendDecodedBoolResult(byte[] data, int index, StringBuilder builder, boolean value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
