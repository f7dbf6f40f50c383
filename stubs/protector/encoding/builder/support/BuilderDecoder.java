// Stand-in for a string-hiding class of the program: it decodes nothing and hands the hidden data back as given.
package protector.encoding.builder.support;

import hidden.HiddenStrings;

public final class BuilderDecoder extends HiddenStrings {

    private BuilderDecoder() {
    }

    public static String appendAndBuild(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }

    public static String appendAndFinish(byte[] data, int index, StringBuilder builder) {
        return builder.append(decode(data, index)).toString();
    }
}
