// Stand-in for the plugin framework's pair of a file offset and the bytes read there (not served).
package com.bytedance.pangle.util;

public class OffsetBytes<K, V> {
    public final K offset;
    public final V data;

    public OffsetBytes(K offset, V data) {
        this.offset = offset;
        this.data = data;
    }
}
