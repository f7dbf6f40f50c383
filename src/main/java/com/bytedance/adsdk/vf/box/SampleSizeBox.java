/*
 * A box whose body starts with a single int stored in value. Every byte after it, up to size, is
 * skipped by parseAndSkip.
 */
package com.bytedance.adsdk.vf.box;

import java.io.IOException;

import strings.codec.runtime.text.impl.TextDecoder;

import com.bytedance.adsdk.media.parser.io.DataReader;

public class SampleSizeBox extends Box {
    public static final int TYPE = Box.fourCc(TextDecoder.decode(new byte[]{}, 73));
    
    public int value;

    @Override
    public void parse(DataReader reader) throws IOException {
        value = reader.readInt();
    }
}
