// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package guard.text.builder.runtime.codec;

import java.io.File;

import hidden.HiddenStrings;

public final class DecodeHelper extends HiddenStrings {

    private DecodeHelper() {
    }

    public static String appendDecoded(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedString(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendDecodedWithNumber(byte[] data, int index, StringBuilder builder, int value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static boolean pathExists(String path) {
        return new File(path).exists();
    }
}
