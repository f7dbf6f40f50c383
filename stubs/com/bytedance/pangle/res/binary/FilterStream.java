// Stand-in for the plugin framework's counting stream base (not served): a filter stream that reports each read's byte count to onRead.
package com.bytedance.pangle.res.binary;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FilterStream extends FilterInputStream {
    public FilterStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        onRead(b == -1 ? -1 : 1);
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        onRead(n);
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        return super.skip(n);
    }

    public void onRead(int count) {
    }
}
