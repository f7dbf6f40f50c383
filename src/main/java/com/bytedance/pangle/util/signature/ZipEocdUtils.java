/*
 * Finds the ZIP end-of-central-directory record in a file and reads central-directory fields from
 * it. locateEndRecord reads the file's tail into a little-endian buffer, and findEndRecordOffset
 * scans that buffer backwards for the record. The result is a slice that starts at the record,
 * paired with the record's absolute file offset. The getters read fields relative to the slice's
 * position, and hasZip64Locator checks the bytes just before that offset.
 */
package com.bytedance.pangle.util.signature;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipFile;

import runtime.text.codec.impl.core.StringDecoder;

/**
 * Utility for locating EOCD (End of Central Directory) record.
 */
public class ZipEocdUtils {

    /**
     * A candidate must hold the signature and a comment-length field equal to the bytes after the
     * record, so signature bytes inside a comment are rejected. For example, with capacity 30 the
     * candidates are offsets 8 down to 0, and offset 8 matches only if bytes 28-29 read 0. Returns
     * -1 when no candidate fits.
     */
    private static int findEndRecordOffset(ByteBuffer data) {
        checkLittleEndian(data);
        int dataEnd = data.capacity();
        if (dataEnd < 22) {
            return -1;
        }
        int eocdStartPos = dataEnd - 22;
        // The comment length is a 16-bit field, so the record can start at most 65535 bytes before
        // the minimal position.
        int maxCommentLength = Math.min(eocdStartPos, 65535);
        for (int expectedCommentLength = 0; expectedCommentLength <= maxCommentLength; ++expectedCommentLength) {
            int eocdStartCandidate = eocdStartPos - expectedCommentLength;
            if (data.getInt(eocdStartCandidate) == 101010256) {
                int actualCommentLength = readUnsignedShort(data, eocdStartCandidate + 22 - 2);
                if (actualCommentLength == expectedCommentLength) {
                    return eocdStartCandidate;
                }
            }
        }
        return -1;
    }

    /**
     * Every field read assumes little-endian order, so a buffer in any other order is rejected
     * with IllegalArgumentException.
     */
    private static void checkLittleEndian(ByteBuffer buffer) {
        if (buffer.order() != ByteOrder.LITTLE_ENDIAN) {
            String msg = StringDecoder.decode(new byte[]{}, 51);
            throw new IllegalArgumentException(msg);
        }
    }

    public static long getCentralDirectorySize(ByteBuffer data) {
        checkLittleEndian(data);
        // Offset 12 of the record holds the central directory size, read unsigned and relative to
        // the buffer position.
        return readUnsignedInt(data, data.position() + 12);
    }

    public static Pair<ByteBuffer, Long> locateEndRecord(RandomAccessFile file) throws IOException {
        if (file.length() < 22) {
            return null;
        }
        // A 22-byte read covers the no-comment case cheaply, and the full comment window is read
        // only if that fails.
        Pair<ByteBuffer, Long> result = locateEndRecord(file, 0);
        if (result != null) {
            return result;
        }
        result = locateEndRecord(file, 65535);
        return result;
    }

    private static long readUnsignedInt(ByteBuffer buffer, int offset) {
        // Masking drops the sign extension, so -1 becomes 4294967295.
        return (long) buffer.getInt(offset) & 4294967295L;
    }

    private static Pair<ByteBuffer, Long> locateEndRecord(RandomAccessFile file, int maxCommentLength) throws IOException {
        if (maxCommentLength < 0 || maxCommentLength > 65535) {
            String msg = StringDecoder.decode(new byte[]{}, 9);
            throw new IllegalArgumentException(msg + maxCommentLength);
        }

        long fileSize = file.length();
        if (fileSize < 22) {
            return null;
        }
        // Caps the window at what the file holds. With a 100-byte file and a limit of 65535, all
        // 100 bytes are read from offset 0.
        int maxCommentSize = (int) Math.min((long) maxCommentLength, fileSize - 22);
        ByteBuffer footer = ByteBuffer.allocate(22 + maxCommentSize);
        footer.order(ByteOrder.LITTLE_ENDIAN);
        long eocdPosition = fileSize - footer.capacity();
        file.seek(eocdPosition);
        file.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        int eocdOffset = findEndRecordOffset(footer);
        if (eocdOffset == -1) {
            return null;
        }
        footer.position(eocdOffset);
        // slice resets the byte order to big-endian, so the order has to be set again before the
        // getters read fields.
        ByteBuffer eocdBuffer = footer.slice();
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocdBuffer, Long.valueOf(eocdPosition + (long) eocdOffset));
    }

    public static final boolean hasZip64Locator(RandomAccessFile file, long eocdOffset) throws IOException {
        // The ZIP64 locator is 20 bytes long and sits directly before the end record.
        long zip64LocatorOffset = eocdOffset - 20;
        if (zip64LocatorOffset < 0) {
            return false;
        }
        file.seek(zip64LocatorOffset);
        // readInt is big-endian, so the constant is compared with the four bytes in file order.
        int signature = file.readInt();
        return signature == 1347094023;
    }

    public static long getCentralDirectoryOffset(ByteBuffer data) {
        checkLittleEndian(data);
        return readUnsignedInt(data, data.position() + 16);
    }

    private static int readUnsignedShort(ByteBuffer buffer, int offset) {
        // Masking gives values from 0 to 65535, so -1 becomes 65535.
        return buffer.getShort(offset) & '\uffff';
    }

    /**
     * Close ZipFile and suppress exceptions.
     */
    public static void closeQuietly(ZipFile zipFile) {
        // Null is accepted, and any Throwable thrown by close is swallowed.
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (Throwable ignored) {
        }
    }
}
