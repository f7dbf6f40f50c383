// Stand-in for the missing part of the ad SDK: ZipEntry2, with the members the tree's files use.
package com.bytedance.pangle.util.zip.model;

public interface ZipEntry2 {
    default Object getCompressionMethod() {
        return null;
    }
    default Object getCrc() {
        return null;
    }
    default Object getCompressedSize() {
        return null;
    }
    default Object getUncompressedSize() {
        return null;
    }
    default String getName() {
        return null;
    }
    default com.bytedance.pangle.util.zip.model.ZipEntry2 trim() {
        return null;
    }
    default int length() {
        return 0;
    }
    default int getExtraLength() {
        return 0;
    }
    default Object getLocalHeaderOffset() {
        return null;
    }
}
