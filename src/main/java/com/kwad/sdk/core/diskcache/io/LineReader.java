/*
 * Reads lines of US-ASCII text from an input stream through an internal byte buffer. readLine
 * scans the buffered bytes for '\n'. When a line runs past them, it copies them into a growing
 * ByteArrayOutputStream and calls fillBuffer again until a '\n' arrives. pos and end mark the
 * unread window of buf, and a null buf means the reader is closed. readLine and close both lock on
 * the stream, so they see these fields consistently.
 */
package com.kwad.sdk.core.diskcache.io;

import com.guard.runtime.strings.StringDecoder;
import com.kwad.sdk.crash.utils.CharsetUtils;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    /**
     * Must be US-ASCII, which the constructor enforces; it turns line bytes into strings.
     */
    private final Charset charset;
    /**
     * Set to null by close; readLine checks it to reject reads after closing.
     */
    private byte[] buf;
    private int end;
    private final InputStream in;
    /**
     * Index of the next unread byte: bytes from pos up to end are buffered but not yet returned.
     */
    private int pos;

    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, 8192, charset);
    }

    /**
     * A null stream or charset ends in a NullPointerException from throwing null, and any charset
     * other than US-ASCII in IllegalArgumentException; the buffer is always allocated at 8192
     * bytes.
     */
    private LineReader(InputStream inputStream, int capacity, Charset charset) {
        if (inputStream == null || charset == null) {
            throw null;
        }
        if (charset.equals(CharsetUtils.US_ASCII)) {
            this.in = inputStream;
            this.charset = charset;
            this.buf = new byte[8192];
            return;
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[0], 3));
    }

    /**
     * Replaces the whole buffer contents with the next read and resets pos to 0; end of stream
     * surfaces as EOFException rather than a -1 count, so callers need no separate check.
     */
    private void fillBuffer() throws IOException {
        InputStream inputStream = this.in;
        byte[] buffer = this.buf;
        int read = inputStream.read(buffer, 0, buffer.length);
        if (read != -1) {
            this.pos = 0;
            this.end = read;
            return;
        }
        throw new EOFException();
    }

    public static Charset getCharset(LineReader lineReader) {
        return lineReader.charset;
    }

    @Override
    public final void close() {
        synchronized (this.in) {
            if (this.buf != null) {
                this.buf = null;
                IoUtils.closeQuietly(this.in);
            }
        }
    }

    // Reads up to the next '\n', dropping a preceding '\r'
    public final String readLine() throws IOException {
        int lineEnd;
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException(app.util.strings.codec.impl.StringDecoder.decode(new byte[0], 194));
            }
            // An exhausted window, pos at or past end (including the -1 a previous refill leaves),
            // triggers a read before scanning.
            if (this.pos >= this.end) {
                fillBuffer();
            }
            int index = this.pos;
            while (true) {
                if (index == this.end) {
                    // The line continues past the buffered bytes, so they are collected in a
                    // stream sized for the leftover plus 80 bytes of slack.
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(this.end - this.pos + 80) {
                        @Override
                        public final String toString() {
                            // Inside this subclass, this.buf and count belong to the
                            // ByteArrayOutputStream, so a '\r' (13) at the end of the collected
                            // bytes is dropped before decoding.
                            int length = this.count;
                            if (length > 0 && this.buf[length - 1] == 13) {
                                length--;
                            }
                            try {
                                return new String(this.buf, 0, length, LineReader.getCharset(LineReader.this).name());
                            } catch (UnsupportedEncodingException e) {
                                throw new AssertionError(e);
                            }
                        }
                    };
                    while (true) {
                        byteArrayOutputStream.write(this.buf, this.pos, this.end - this.pos);
                        // Setting end to -1 records that the copied bytes are consumed; if
                        // fillBuffer then throws EOFException, the next readLine refills instead
                        // of returning them again, so a final line with no '\n' is never returned.
                        this.end = -1;
                        fillBuffer();
                        // Only the fresh bytes are scanned; with no '\n' among them the outer loop
                        // copies them all and refills again.
                        for (int next = this.pos; next != this.end; next++) {
                            if (this.buf[next] == 10) {
                                int start = this.pos;
                                if (next != start) {
                                    byteArrayOutputStream.write(this.buf, start, next - start);
                                }
                                this.pos = next + 1;
                                return byteArrayOutputStream.toString();
                            }
                        }
                    }
                } else if (this.buf[index] == 10) {
                    // Example: with buffered bytes "ab\r\ncd\n" and pos 0, index 3 is '\n' and
                    // byte 2 is '\r', so lineEnd is 2, "ab" is returned and pos becomes 4; the
                    // next call finds '\n' at 6 with 'd' before it and returns "cd".
                    if (index == this.pos || this.buf[lineEnd = index - 1] != 13) {
                        lineEnd = index;
                    }
                    String line = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = index + 1;
                    return line;
                } else {
                    index++;
                }
            }
        }
    }
}
