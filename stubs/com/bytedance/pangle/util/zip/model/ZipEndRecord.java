// Stand-in for the plugin framework's ZIP end record model (not served): the entry count and the central directory's offset.
package com.bytedance.pangle.util.zip.model;

public class ZipEndRecord {
    private int entryCount;
    private long centralDirOffset;

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public long getCentralDirOffset() {
        return centralDirOffset;
    }

    public void setCentralDirOffset(int centralDirOffset) {
        this.centralDirOffset = centralDirOffset & 0xFFFFFFFFL;
    }
}
