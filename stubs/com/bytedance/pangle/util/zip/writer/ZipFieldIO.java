// Stand-in for the missing part of the ad SDK: ZipFieldIO, with the members the tree's files use.
package com.bytedance.pangle.util.zip.writer;

public interface ZipFieldIO {
    default void writeInt(java.io.ByteArrayOutputStream p0, int p1) {
    }
    default void writeShort(java.io.ByteArrayOutputStream p0, Object p1) {
    }
}
