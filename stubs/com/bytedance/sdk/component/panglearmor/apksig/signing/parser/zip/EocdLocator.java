// Stand-in for the missing part of the ad SDK: EocdLocator, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apksig.signing.parser.zip;

public class EocdLocator {
    public static android.util.Pair<java.nio.ByteBuffer, java.lang.Long> findEocd(com.bytedance.sdk.component.panglearmor.apk.ZipArchive p0) {
        return null;
    }
    public static long readOffset(java.nio.ByteBuffer p0) {
        return 0L;
    }
    public static long readSize(java.nio.ByteBuffer p0) {
        return 0L;
    }
    public static int readCount(java.nio.ByteBuffer p0) {
        return 0;
    }
}
