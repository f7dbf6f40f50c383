/*
 * Base type for a size-prefixed box read from a DataReader. Subclasses override parse to read
 * their fields. parseAndSkip measures how many bytes parse used from the change in available(),
 * then skips the rest so the reader ends at the box's end as given by size.
 */
package com.bytedance.adsdk.vf.box;

import android.text.TextUtils;

import com.bytedance.adsdk.media.parser.io.DataReader;

import java.io.IOException;

import strings.codec.runtime.text.impl.TextDecoder;

public class Box {
    public int size;

    public int type;

    public int extra;

    public int position;

    /**
     * Packs four characters low byte first, each masked to 8 bits, so the first character lands in
     * the lowest byte. Any other length returns a fixed sentinel.
     */
    public static int fourCc(String str) {
        if (TextUtils.isEmpty(str) || str.length() != 4) return -1159790593;
        int result = str.charAt(0) & 0xff;
        result = result | ((str.charAt(1) & 0xff) << 8);
        result = result | ((str.charAt(2) & 0xff) << 16);
        result = result | ((str.charAt(3) & 0xff) << 24);
        return result;
    }

    /**
     * Reads nothing, so parseAndSkip skips the whole body of a generic box.
     */
    public void parse(DataReader reader) throws IOException {

    }

    public void parseAndSkip(DataReader reader) throws IOException {
        int available = reader.available();
        parse(reader);
        int skip = available - reader.available();
        // Reading past size is an IOException. Reading less skips the remainder: with size 20 and
        // 8 bytes parsed, 12 bytes are skipped.
        if (skip > size) {
            throw new IOException(TextDecoder.decode(new byte[]{}, 233));
        } else {
            if (skip < size) {
                reader.skip(size - skip);
            }
        }
    }
}
