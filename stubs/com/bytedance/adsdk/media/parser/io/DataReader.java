// Stand-in for the missing part of the ad SDK: DataReader, with the members the tree's files use.
package com.bytedance.adsdk.media.parser.io;

public interface DataReader {
    default int available() {
        return 0;
    }
    default void skip(int p0) {
    }
    default int position() {
        return 0;
    }
    default int readInt() {
        return 0;
    }
    default int readFourCc() {
        return 0;
    }
    default boolean matches(String p0) {
        return false;
    }
    default void read(byte[] p0, int p1, int p2) {
    }
    default short readShort() {
        return 0;
    }
    default byte readByte() {
        return 0;
    }
}
