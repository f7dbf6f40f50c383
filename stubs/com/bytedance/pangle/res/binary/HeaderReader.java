// Stand-in for the plugin framework's string-pool reader (not served): the id rewriter needs no strings, so it passes over the
// string pool chunk (its type, its size, then the rest of it).
package com.bytedance.pangle.res.binary;

import java.io.IOException;

public class HeaderReader {
    public static void read(TypedDataReader reader) throws IOException {
        reader.readInt();
        int chunkSize = reader.readInt();
        reader.skipBytes(chunkSize - 8);
    }
}
