// Stand-in for the missing part of the ad SDK: StringBuilders, with the members the tree's files use.
package runtime.support.text.builder;

public class StringBuilders {
    public static String appendAndClose(StringBuilder p0, boolean p1, char p2) {
        return null;
    }
}
