/*
 * Bounded read helpers over InputStream. readUpTo reads as much as it can, while readExactly and
 * readFully demand the full length and throw EOFException on a short read; checkBounds guards the
 * target range before any read.
 */
package com.bytedance.pangle.res.binary;

import com.strings.codec.core.StringDecoder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import app.util.text.helper.MiscHelper;

public final class StreamUtils {

    public static int readUpTo(InputStream src, byte[] dest, int offset, int len)
            throws IOException {
        requireNonNull(src);
        requireNonNull(dest);

        if (len < 0) {
            throw new IndexOutOfBoundsException(String.format(StringDecoder.decode(new byte[]{},100), len));
        }

        // An offset + len that overflows becomes smaller than offset and is rejected; e.g. offset
        // 2 and len 5 with a length-6 array fails because 7 > 6.
        checkBounds(offset, offset + len, dest.length);

        int total = 0;
        // A single read may return fewer bytes than asked, so this loops; on -1 it returns the
        // shorter total.
        while (total < len) {
            final int count = src.read(dest, offset + total, len - total);
            if (count == -1) {
                break;
            }
            total += count;
        }

        return total;
    }

    public static <T> T requireNonNull(T obj) {
        return Objects.requireNonNull(obj);
    }

    public static void readFully(InputStream src, byte[] dest) throws IOException {
        readExactly(src, dest, 0, dest.length);
    }

    public static void readExactly(InputStream src, byte[] dest, int offset, int len)
            throws IOException {
        final int count = readUpTo(src, dest, offset, len);
        // A short read, e.g. 3 of 4 bytes, throws EOFException instead of returning partial data.
        if (count != len) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 86));
            builder.append(count);
            MiscHelper.appendDecodedIntQuiet(new byte[]{}, 152, builder, len);
            throw new EOFException(MiscHelper.appendDecodedOnlyResult(new byte[]{}, 57, builder));
        }
    }

    public static void checkBounds(int startInclusive, int endExclusive, int size) {
        if (startInclusive < 0 || endExclusive < startInclusive || endExclusive > size) {
            throw new IndexOutOfBoundsException("" + startInclusive + endExclusive + size);
        }
    }
}
