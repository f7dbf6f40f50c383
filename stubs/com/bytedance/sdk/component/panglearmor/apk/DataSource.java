// Stand-in for the missing part of the ad SDK: DataSource, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apk;

public interface DataSource {
    default com.bytedance.sdk.component.panglearmor.apk.DataSource subSlice(long p0, long p1) {
        return null;
    }
    default long size() {
        return 0L;
    }
    default java.nio.ByteBuffer read(long p0, int p1) throws java.io.IOException {
        return null;
    }
}
