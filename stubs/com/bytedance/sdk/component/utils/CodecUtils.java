// Stand-in for the missing part of the ad SDK: CodecUtils, with the members the tree's files use.
package com.bytedance.sdk.component.utils;

public class CodecUtils {
    public static String digest(String p0) {
        return null;
    }
    public static String fileDigest(java.io.File p0) {
        return null;
    }
    public static String encode(byte[] p0) {
        return null;
    }
    public static String hash(String p0) {
        return null;
    }
}
