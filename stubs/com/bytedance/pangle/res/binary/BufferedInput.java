// Stand-in for the plugin framework's little-endian binary input (not served): reads Android's binary resource formats from a counting stream.
package com.bytedance.pangle.res.binary;

import java.io.EOFException;
import java.io.IOException;

public class BufferedInput {
    private final CountingInputStream in;

    public BufferedInput(CountingInputStream in) {
        this.in = in;
    }

    public CountingInputStream getCountingStream() {
        return in;
    }

    public int readUnsignedByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public int readUnsignedShort() throws IOException {
        int low = readUnsignedByte();
        return low | (readUnsignedByte() << 8);
    }

    public int readInt() throws IOException {
        int low = readUnsignedShort();
        return low | (readUnsignedShort() << 16);
    }

    public void readFully(byte[] buffer) throws IOException {
        StreamUtils.readFully(in, buffer);
    }

    public int skipBytes(int count) throws IOException {
        int skipped = 0;
        while (skipped < count) {
            long n = in.skip(count - skipped);
            if (n <= 0) {
                if (in.read() < 0) {
                    break;
                }
                n = 1;
            }
            skipped += (int) n;
        }
        return skipped;
    }
}
