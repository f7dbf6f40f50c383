// Stand-in for the missing part of the ad SDK: HttpUtils, with the members the tree's files use.
package com.bytedance.sdk.component.net.http.util;

public class HttpUtils {
    public static String format(String p0, Object[] p1) {
        return null;
    }

    public static <T> java.util.List<T> immutableList(T[] elements) {
        return java.util.Collections.unmodifiableList(java.util.Arrays.asList(elements.clone()));
    }
}
