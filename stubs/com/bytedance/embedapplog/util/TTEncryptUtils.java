// Stand-in for the missing part of the ad SDK: TTEncryptUtils, with the members the tree's files use.
package com.bytedance.embedapplog.util;

public class TTEncryptUtils {
    public static byte[] a(byte[] p0, int p1) {
        return null;
    }
}
