/*
 * Reads a flat sequence of boxes after checking two leading signatures. parseBoxes calls matches
 * twice in order and throws ParseException2 if either fails. It then calls readBox until no bytes
 * remain. readBox reads the position, size and four-character type, picks a subclass by comparing
 * the type with each TYPE constant, fills in the header fields, lets the box parse and skip its
 * body, and finally reads one trailing int into extra.
 */
package com.bytedance.adsdk.vf.box;

import com.bytedance.adsdk.media.parser.io.DataReader;
import com.strings.codec.runtime.StringDecoder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BoxParser {

    private static Box readBox(DataReader reader) throws IOException {
        int position = reader.position();
        int size = reader.readInt();
        int type = reader.readFourCc();
        Box box;
        // Unknown types become a plain Box, whose body is skipped in full using size.
        if (type == DataBox.TYPE) {
            box = new DataBox();
        } else if (type == MovieHeaderBox.TYPE) {
            box = new MovieHeaderBox();
        } else if (type == SampleSizeBox.TYPE) {
            box = new SampleSizeBox();
        } else if (type == MetaBox.TYPE) {
            box = new MetaBox();
        } else if (type == FreeSpaceBox.TYPE) {
            box = new FreeSpaceBox();
        } else if (type == FileTypeBox.TYPE) {
            box = new FileTypeBox();
        } else {
            box = new Box();
        }
        // These fields must be set before parseAndSkip, because it checks the bytes used against
        // size.
        box.position = position;
        box.type = type;
        box.size = size;
        box.parseAndSkip(reader);
        // Each box body is followed by one more int, which is read here so the next readBox starts
        // at the next header.
        box.extra = reader.readInt();
        return box;
    }


    public static List<Box> parseBoxes(DataReader reader) throws IOException {
        if (!reader.matches(StringDecoder.decode(new byte[]{}, 202)) ||
                !reader.matches(StringDecoder.decode(new byte[]{}, 236))) {
            throw new ParseException2();
        }

        ArrayList<Box> boxes = new ArrayList<>();
        // Reads until available() reaches zero, and the boxes are returned in file order.
        while (reader.available() > 0) {
            boxes.add(readBox(reader));
        }
        return boxes;
    }

    public static class ParseException2 extends IOException {
        public ParseException2() {
            super(StringDecoder.decode(new byte[]{}, 0));
        }
    }
}
