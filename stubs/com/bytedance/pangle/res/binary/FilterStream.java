// Stand-in for the missing part of the ad SDK: FilterStream, with the members the tree's files use.
package com.bytedance.pangle.res.binary;

public class FilterStream {
    public FilterStream(java.io.InputStream p0) {
    }
    public FilterStream() {
    }
    public long skip(long p0) throws java.io.IOException {
        return 0L;
    }
    public void onRead(int p0) {
    }
}
