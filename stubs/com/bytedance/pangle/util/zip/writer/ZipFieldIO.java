// Stand-in for the plugin framework's ZIP field codec (not served): ZIP's little-endian 2- and 4-byte fields, read from a file and
// written to a buffer.
package com.bytedance.pangle.util.zip.writer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class ZipFieldIO {
    public int readShort(RandomAccessFile file) throws IOException {
        return Short.reverseBytes(file.readShort()) & 0xFFFF;
    }

    public int readInt(RandomAccessFile file) throws IOException {
        return Integer.reverseBytes(file.readInt());
    }

    public void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xFF);
        out.write((value >> 8) & 0xFF);
    }

    public void writeInt(ByteArrayOutputStream out, int value) {
        writeShort(out, value & 0xFFFF);
        writeShort(out, (value >>> 16) & 0xFFFF);
    }
}
