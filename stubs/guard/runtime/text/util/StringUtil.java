// Stand-in for the missing part of the ad SDK: StringUtil, with the members the tree's files use.
package guard.runtime.text.util;

public class StringUtil {
    public static String combine(String p0, String p1) {
        return null;
    }
}
