// Stand-in for the missing part of the ad SDK: StringBuilders, with the members the tree's files use.
package runtime.support.text.builder;

public class StringBuilders {
    /** Appends the last value and the closing character, and hands back the text built. */
    public static String appendAndClose(StringBuilder builder, boolean value, char close) {
        return builder.append(value).append(close).toString();
    }
}
