// Stand-in for the missing part of the ad SDK: ZipArchive, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apk;

public interface ZipArchive {
    default java.nio.ByteBuffer readBuffer(long p0, int p1) {
        return null;
    }
    default com.bytedance.sdk.component.panglearmor.apk.ZipArchive slice(long p0, long p1) {
        return null;
    }
}
