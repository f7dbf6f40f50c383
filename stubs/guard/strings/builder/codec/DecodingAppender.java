// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.strings.builder.codec;

import hidden.HiddenStrings;

public final class DecodingAppender extends HiddenStrings {

    private DecodingAppender() {
    }

    public static void appendLabeledInt(byte[] data, int index, StringBuilder builder, int value) {
        builder.append(decode(data, index)).append(value);
    }

    public static String appendLabeledIntAndBuild(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String completeString(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String finishString(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
