/*
 * A box whose body is read in a fixed order: five ints, then two shorts, then two bytes. The field
 * declarations are in a different order from the reads, so parse alone defines the byte layout.
 */
package com.bytedance.adsdk.vf.box;

import com.bytedance.adsdk.media.parser.io.DataReader;
import com.strings.codec.runtime.StringDecoder;

import java.io.IOException;

public class MovieHeaderBox extends Box {
    public static final int TYPE = Box.fourCc(StringDecoder.decode(new byte[]{}, 90));
    public int modified;

    public int created;

    public int flags;

    public int timescale;

    public int duration;

    public short rate;
    
    public short volume;
    
    public byte reserved1;
    
    public byte reserved2;

    @Override
    public void parse(DataReader reader) throws IOException {
        // flags comes first, then created and then modified, which differs from the field
        // declaration order.
        flags = reader.readInt();
        created = reader.readInt();
        modified = reader.readInt();
        timescale = reader.readInt();
        duration = reader.readInt();
        rate = reader.readShort();
        volume = reader.readShort();
        reserved1 = reader.readByte();
        reserved2 = reader.readByte();
    }
}
