// Stand-in for the missing part of the ad SDK: ZipArchive, with the members the tree's files use.
package com.bytedance.pangle.util.zip.model;

public interface ZipArchive {
    default com.bytedance.pangle.util.zip.model.ZipArchive getCentralDirectory() {
        return null;
    }
    default java.util.List<com.bytedance.pangle.util.zip.model.ZipEntry2> getEntries() {
        return null;
    }
    default int size() {
        return 0;
    }
    default com.bytedance.pangle.util.zip.writer.ZipFieldIO getFieldIO() {
        return null;
    }
}
