/*
 * A box whose body is read as two ints followed by up to five raw bytes into payload. Bytes beyond
 * that, up to size, are skipped by the base class.
 */
package com.bytedance.adsdk.vf.box;

import com.bytedance.adsdk.media.parser.io.DataReader;
import com.strings.codec.runtime.StringDecoder;

import java.io.IOException;

public class FileTypeBox extends Box {
    public static final int TYPE = Box.fourCc(StringDecoder.decode(new byte[]{}, 113));

    public int primary;

    public int secondary;
    
    /**
     * Always five bytes long, so parse asks the reader for exactly five bytes.
     */
    public byte[] payload = new byte[5];

    @Override
    public void parse(DataReader reader) throws IOException {
        primary = reader.readInt();
        secondary = reader.readInt();
        reader.read(payload, 0, payload.length);
    }
}
