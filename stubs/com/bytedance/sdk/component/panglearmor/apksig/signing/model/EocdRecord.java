// Stand-in for the missing part of the ad SDK: EocdRecord, with the members the tree's files use.
package com.bytedance.sdk.component.panglearmor.apksig.signing.model;

public class EocdRecord {
    public EocdRecord(long p0, long p1, int p2, long p3, java.nio.ByteBuffer p4) {
    }
    public EocdRecord() {
    }
    public long getOffset() {
        return 0L;
    }
    public long getSize() {
        return 0L;
    }
    public long getEndOffset() {
        return 0L;
    }
}
