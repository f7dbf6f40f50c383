// Stand-in for the missing part of the ad SDK: IoUtils, with the members the tree's files use: closes without throwing.
package com.bytedance.pangle.util;

public class IoUtils {
    public static void closeQuietly(Object p0) {
        if (p0 instanceof AutoCloseable) {
            try {
                ((AutoCloseable) p0).close();
            } catch (Exception ignored) {
            }
        }
    }
}
