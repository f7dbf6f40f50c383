/*
 * A box whose body starts with two ints, read as width and then height. Any further bytes up to
 * size are skipped by parseAndSkip.
 */
package com.bytedance.adsdk.vf.box;

import java.io.IOException;

import strings.codec.runtime.text.impl.TextDecoder;

import com.bytedance.adsdk.media.parser.io.DataReader;

public class DataBox extends Box {
    public static final int TYPE = Box.fourCc(TextDecoder.decode(new byte[]{}, 107));
    public int width;

    public int height;

    @Override
    public void parse(DataReader reader) throws IOException {
        width = reader.readInt();
        height = reader.readInt();
    }

}
