// Stand-in for the missing part of the ad SDK: ZipReader, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apk;

public class ZipReader {
    public static com.bytedance.sdk.component.panglearmor.apk.ZipArchive open(java.io.RandomAccessFile p0, int p1, long p2) {
        return null;
    }
}
