// Stand-in for the missing part of the ad SDK: FileHashUtils, with the members the tree's files use.
package com.bytedance.pangle.util;

public class FileHashUtils {
    public static String getHash(java.io.File p0) {
        return null;
    }
}
