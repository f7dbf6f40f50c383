// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package app.util.format.builder;

import hidden.HiddenStrings;

public final class AdListener extends HiddenStrings {

    private AdListener() {
    }

    public static String appendDecodedObject(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }

    public static String appendDecodedObjectResult(byte[] data, int index, StringBuilder builder, Object value) {
        return builder.append(decode(data, index)).append(value).toString();
    }
}
