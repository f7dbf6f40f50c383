// Stand-in for the missing part of the ad SDK: IoUtils, with the members the tree's files use: closes without throwing,
// deletes a file or a folder with all it holds.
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

    public static void deleteFile(String path) {
        java.io.File file = new java.io.File(path);
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteFile(child.getPath());
            }
        }
        file.delete();
    }
}
