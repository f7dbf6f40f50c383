/*
 * Exposes a byte range of a FileChannel, given by a start offset and a length, as a DataSource
 * whose positions are relative to the start of that range. slice and subSlice narrow the range
 * further over the same channel, and read copies a range into a new heap buffer through readFully.
 * Every requested range is checked against the slice size before any I/O. Reads lock on the shared
 * channel while they set its position and read, so slices over one channel do not interleave their
 * seeks.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import com.protect.strings.codec.StringDecoder;

import java.io.IOException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import shield.runtime.message.builder.MessageBuilders;
import shield.runtime.text.cipher.core.CipherStrings;

public class FileChannelSlice implements DataSource {

    /**
     * Shared by every slice derived from this one, and also used as the lock for reads.
     */
    private final FileChannel channel;
    /**
     * Absolute file position of this slice's byte 0.
     */
    private final long offset;
    private final long length;

    /**
     * Only the signs are checked here; the range is not compared with the channel's actual size.
     */
    public FileChannelSlice(FileChannel fileChannel, long offset, long length) {
        if (offset < 0) {
            throw new IndexOutOfBoundsException(
                    CipherStrings.decode(new byte[]{}, 22).concat(String.valueOf(offset)));
        }
        if (length < 0) {
            throw new IndexOutOfBoundsException(
                    CipherStrings.decode(new byte[]{}, 69).concat(String.valueOf(length)));
        }
        this.channel = fileChannel;
        this.offset = offset;
        this.length = length;
    }

    public FileChannelSlice slice(long off, long len) {
        long sliceLen = size();
        checkBounds(off, len, sliceLen);
        // A request for the whole slice returns this instance instead of a copy, e.g. slice(0,
        // size()).
        if (off == 0 && len == sliceLen) {
            return this;
        }
        // Offsets add up: a slice at 100, sliced at 10 for 20 bytes, covers file bytes 110 to 129.
        return new FileChannelSlice(channel, offset + off, len);
    }

    @Override
    public DataSource subSlice(long off, long len) {
        return slice(off, len);
    }

    @Override
    public long size() {
        // A length of -1 stands for the whole channel, and an I/O error while asking for the
        // channel's size reports 0.
        if (length == -1L) {
            try {
                return channel.size();
            } catch (IOException e) {
                return 0;
            }
        } else {
            return this.length;
        }
    }

    public void readFully(long srcOffset, int length, ByteBuffer dst) throws IOException {
        // srcOffset is relative to this slice, so it is checked against the slice size and not the
        // file size.
        checkBounds(srcOffset, length, size());
        if (length == 0) {
            return;
        }
        // This fails before any read, so dst is left unchanged.
        if (length > dst.remaining()) {
            throw new BufferOverflowException();
        }
        srcOffset += offset;
        int limit = dst.limit();
        try {
            // Lowering the limit makes channel.read stop after exactly length bytes even when dst
            // has more room, and the finally block restores the caller's limit even if read
            // throws.
            dst.limit(dst.position() + length);
            while (length > 0) {
                // Setting the position and reading under one lock keeps another thread from moving
                // the shared position between the two calls.
                synchronized (channel) {
                    channel.position(srcOffset);
                    // A read may return fewer bytes than asked for, so the loop repeats until the
                    // count reaches zero.
                    int readBytes = channel.read(dst);
                    srcOffset += readBytes;
                    length -= readBytes;
                }
            }
        } finally {
            dst.limit(limit);
        }
    }

    @Override
    public ByteBuffer read(long position, int size) throws IOException {
        // A negative size is rejected here with IndexOutOfBoundsException before
        // ByteBuffer.allocate could throw IllegalArgumentException.
        if (size < 0) {
            throw new IndexOutOfBoundsException(
                    StringDecoder.decode(new byte[]{}, 43).concat(String.valueOf(size)));
        }
        ByteBuffer buffer = ByteBuffer.allocate(size);
        readFully(position, size, buffer);
        // flip sets the position to 0 and the limit to the bytes written, so the caller can read
        // them at once.
        buffer.flip();
        return buffer;
    }

    /**
     * Checks that the given range is valid for an array of the given
     * size.
     *
     * @param off     the offset of the range
     * @param len     the length of the range
     * @param arraySz the length of the array
     * @throws IndexOutOfBoundsException if {@code off} is negative,
     *                                   {@code len} is negative, or {@code off+len} is greater than
     *                                   the length of the array
     */
    private static void checkBounds(long off, long len, long arraySz) {
        if (off < 0) {
            throw new IndexOutOfBoundsException(
                    CipherStrings.decode(new byte[]{}, 188).concat(String.valueOf(off)));
        }
        if (len < 0) {
            throw new IndexOutOfBoundsException(
                    CipherStrings.decode(new byte[]{}, 165).concat(String.valueOf(len)));
        }
        if (off > arraySz) {
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 40));
            builder.append(off);
            MessageBuilders.appendLabelAndValue(new byte[]{}, 192, builder, arraySz);
            throw new IndexOutOfBoundsException(
                    MessageBuilders.finishWithSuffix(new byte[]{}, 25, builder));
        }
        // The check end < off catches long overflow, e.g. off = Long.MAX_VALUE - 1 and len = 5
        // wrap end to a negative value.
        long end = off + len;
        if (end < off) {
            StringBuilder builder = new StringBuilder(CipherStrings.decode(new byte[]{}, 183));
            builder.append(off);
            MessageBuilders.appendPartAndValue(new byte[]{}, 86, builder, len);
            throw new IndexOutOfBoundsException(
                    MessageBuilders.finishMessage(new byte[]{}, 223, builder));
        }
        // For example, off 10 and len 20 against a size of 25 give end 30, which throws.
        if (end > arraySz) {
            StringBuilder builder = new StringBuilder(CipherStrings.decode(new byte[]{}, 227));
            builder.append(off);
            MessageBuilders.appendPartAndValue(new byte[]{}, 191, builder, len);
            MessageBuilders.appendPartAndValue(new byte[]{}, 230, builder, arraySz);
            throw new IndexOutOfBoundsException(
                    MessageBuilders.finishMessage(new byte[]{}, 132, builder));
        }
    }
}
