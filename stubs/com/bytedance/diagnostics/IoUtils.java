// Stand-in for the missing part of the ad SDK: IoUtils, with the members the tree's files use.
package com.bytedance.diagnostics;

public class IoUtils {
    public static void closeQuietly(Object p0) {
    }
    public static void close(java.io.BufferedReader p0) {
    }
}
