// Stand-in for the plugin framework's binary reader (not served): the little-endian reads that the resource parsers make.
package com.bytedance.pangle.res.binary;

import java.io.IOException;

public class DataReader {
    public final BufferedInput input;

    public DataReader(BufferedInput input) {
        this.input = input;
    }

    public int skipBytes(int count) throws IOException {
        return input.skipBytes(count);
    }

    public int readInt() throws IOException {
        return input.readInt();
    }

    public short readShort() throws IOException {
        return (short) input.readUnsignedShort();
    }

    public int readUnsignedShort() throws IOException {
        return input.readUnsignedShort();
    }

    public byte readByte() throws IOException {
        return (byte) input.readUnsignedByte();
    }

    public int readUnsignedByte() throws IOException {
        return input.readUnsignedByte();
    }

    public void readFully(byte[] buffer) throws IOException {
        input.readFully(buffer);
    }
}
