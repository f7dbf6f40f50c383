/*
 * Reads lines from an InputStream through a reusable byte buffer, splitting on LF and dropping a
 * CR directly before it. The constructor accepts only a charset equal to
 * FileUtils.CHARSET_PRIMARY. readLine first scans the bytes already buffered between pos and end.
 * If no LF is there, it copies them into a growable stream and refills with fillBuffer until an LF
 * appears. Reads and close lock on the wrapped stream, and close nulls buf so that later readLine
 * calls throw IOException.
 */
package com.bytedance.sdk.component.cache.io;

import com.text.codec.runtime.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import guard.strings.codec.core.impl.TextDecoder;

public class BufferedLineReader implements Closeable {
    private final InputStream stream;
    private final Charset charset;
    /**
     * Unconsumed bytes lie in buf at [pos, end): pos is the next byte to return and end is one
     * past the last valid byte.
     */
    private byte[] buf;
    private int pos;
    private int end;

    public BufferedLineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public BufferedLineReader(InputStream in, int bufferSize, Charset charset) {
        if (in != null && charset != null) {
            if (bufferSize < 0) {
                throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 108));
            } else if (!charset.equals(FileUtils.CHARSET_PRIMARY)) {
                throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 143));
            } else {
                this.stream = in;
                this.charset = charset;
                this.buf = new byte[bufferSize];
            }
        } else {
            // Throwing null raises a NullPointerException, so a null stream or charset is
            // rejected.
            throw null;
        }
    }

    public static Charset charsetOf(BufferedLineReader reader) {
        return reader.charset;
    }

    @Override
    public void close() throws IOException {
        synchronized (this.stream) {
            if (this.buf != null) {
                this.buf = null;
                this.stream.close();
            }

        }
    }

    public String readLine() throws IOException {
        synchronized (this.stream) {
            if (this.buf == null) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 125));
            } else {
                // When the window is empty it is refilled, and at the end of input fillBuffer
                // throws EOFException rather than readLine returning null.
                if (this.pos >= this.end) {
                    this.fillBuffer();
                }
                for (int i = this.pos; i != this.end; ++i) {
                    if (this.buf[i] == 10) {
                        int lineEnd = i;
                        // Example: for bytes "ab\r\n" the LF is at i=3 and the CR at 2, so lineEnd
                        // is 2 and the line is "ab". The i != pos test stops an empty line at the
                        // window start from looking at a byte before pos.
                        if (i != this.pos && this.buf[i - 1] == 13) {
                            lineEnd = i - 1;
                        }

                        String res = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
                        this.pos = i + 1;
                        return res;
                    }
                }

                // the line spans several buffer fills; a trailing CR is stripped in toString()
                ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public String toString() {
                        int length = this.count;
                        if (length > 0 && this.buf[length - 1] == 13) {
                            --length;
                        }

                        try {
                            return new String(this.buf, 0, length, charsetOf(BufferedLineReader.this).name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e);
                        }
                    }
                };

                while (true) {
                    out.write(this.buf, this.pos, this.end - this.pos);
                    // Marking end as -1 before the refill means that if fillBuffer throws
                    // EOFException, end stays -1 and isEndOfStream returns true.
                    this.end = -1;
                    this.fillBuffer();

                    for (int i = this.pos; i != this.end; ++i) {
                        if (this.buf[i] == 10) {
                            if (i != this.pos) {
                                out.write(this.buf, this.pos, i - this.pos);
                            }

                            this.pos = i + 1;
                            return out.toString();
                        }
                    }
                }
            }
        }
    }

    public boolean isEndOfStream() {
        return this.end == -1;
    }

    private void fillBuffer() throws IOException {
        int result = this.stream.read(this.buf, 0, this.buf.length);
        if (result == -1) {
            throw new EOFException();
        } else {
            this.pos = 0;
            this.end = result;
        }
    }
}
