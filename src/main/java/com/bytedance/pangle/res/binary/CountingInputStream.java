/*
 * Wraps a stream and counts the bytes read or skipped through it, so callers can use the count as
 * an offset into the stream's source.
 */
package com.bytedance.pangle.res.binary;

import com.strings.codec.core.StringDecoder;

import java.io.IOException;
import java.io.InputStream;

import app.util.text.helper.MiscHelper;

public class CountingInputStream extends FilterStream {

    private long position;

    public CountingInputStream(InputStream in) {
        super(in);
    }

    public synchronized long getPosition() {
        return position;
    }

    @Override
    public synchronized long skip(long count) throws IOException {
        // Adds the bytes actually skipped, which may be fewer than requested.
        long n = super.skip(count);
        position += n;
        return n;
    }

    @Override
    public synchronized void onRead(int result) {
        if (result != -1) {
            position += result;
        }
    }

    /**
     * Throws ArithmeticException instead of wrapping once the count passes Integer.MAX_VALUE.
     */
    public int getPositionInt() {
        long RealPosition = getPosition();
        if (RealPosition > Integer.MAX_VALUE) {
            throw new ArithmeticException(MiscHelper.appendDecodedOnly(new byte[]{}, 147, new StringBuilder(StringDecoder.decode(new byte[]{}, 14)).append(RealPosition)));
        }
        return (int) RealPosition;
    }
}
