// Stand-in for the missing part of the ad SDK: DataReader, with the members the tree's files use.
package com.bytedance.pangle.res.binary;

public class DataReader {
    public DataReader(com.bytedance.pangle.res.binary.BufferedInput p0) {
    }
    public DataReader() {
    }
    public int skipBytes(int p0) throws java.io.IOException {
        return 0;
    }
    public int readInt() {
        return 0;
    }
    public short readShort() {
        return 0;
    }
    public byte readByte() {
        return 0;
    }
}
