/*
 * Locates the APK signing block that sits just before the ZIP central directory, checks whether
 * its id-value pairs hold either of two recognised block ids, and when they do passes the whole
 * block's bytes to x.vf to build a fingerprint. readSignatureBlock reads the file: findEocd, then
 * getCentralDirOffset to validate the offsets, then readZip64EndRecord to load the block.
 * hasSignatureBlock then scans the block. Results come back as {fingerprint, version, error},
 * where version is static state that hasSignatureBlock sets when it finds a match.
 */
package com.bytedance.pangle.util.signature;

import android.util.Pair;

import com.bytedance.pangle.util.signature.m;
import com.bytedance.pangle.util.x;
import com.strings.cipher.runtime.StringDecoder;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import text.codec.format.runtime.MessageBuilder;
import text.codec.strings.decode.runtime.TextDecoder;

public class BaseRewardPage {
    /**
     * Assigned only when hasSignatureBlock matches an id, so a call that finds no match, or that
     * throws, returns whatever an earlier call stored here.
     */
    private static String version = "";

    /**
     * Any exception leaves the fingerprint empty and error as the empty string it started with;
     * only the no-recognised-id case fills error.
     */
    public static String[] getSignatureInfo(File apkFile) {
        String error = "";
        String fingerprint;
        try {
            ByteBuffer signingBlock = BaseRewardPage.readSignatureBlock(apkFile);
            if (BaseRewardPage.hasSignatureBlock(signingBlock)) {
                // The full block, including its leading size field and trailing footer, is what
                // gets fingerprinted, not only the matched pair.
                fingerprint = x.vf(signingBlock.array());
                error = "";
            } else {
                error = StringDecoder.decode(new byte[]{}, 153);
                fingerprint = "";
            }
        } catch (Exception unused) {
            fingerprint = "";
        }
        return new String[]{fingerprint, version, error};
    }

    private static Pair<ByteBuffer, Long> findEocd(RandomAccessFile randomAccessFile) throws Exception {
        // A null from m.vf is turned into an exception, so callers can always use the returned
        // pair.
        Pair<ByteBuffer, Long> endRecord = m.vf(randomAccessFile);
        if (endRecord != null) {
            return endRecord;
        }
        throw new Exception(StringDecoder.decode(new byte[]{}, 219));
    }

    private static long getCentralDirOffset(ByteBuffer byteBuffer, long eocdOffset) throws Exception {
        long centralDirectoryOffset = m.vf(byteBuffer);
        // The offset from m.vf must not exceed eocdOffset, and adding m.s of the same buffer must
        // land exactly on eocdOffset; for example 1000 plus 200 is accepted only when eocdOffset
        // is 1200.
        if (centralDirectoryOffset <= eocdOffset) {
            if (m.s(byteBuffer) + centralDirectoryOffset == eocdOffset) {
                return centralDirectoryOffset;
            }
            throw new Exception(StringDecoder.decode(new byte[]{}, 60));
        }
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 39)).append(centralDirectoryOffset);
        throw new Exception(MessageBuilder.formatWithLong(new byte[]{}, 104, builder, eocdOffset));
    }

    /**
     * The length and id reads in hasSignatureBlock depend on little-endian order, which
     * readZip64EndRecord sets on the buffer it allocates.
     */
    private static void checkLittleEndian(ByteBuffer byteBuffer) {
        if (byteBuffer.order() == ByteOrder.LITTLE_ENDIAN) {
            return;
        }
        throw new IllegalArgumentException(TextDecoder.decodeText(new byte[]{}, 147));
    }

    /**
     * Returns a view sharing content with byteBuffer over [start, end), measured from index 0
     * regardless of the current position; start must be at least 0, end no less than start and no
     * more than capacity.
     */
    private static ByteBuffer sliceBuffer(ByteBuffer byteBuffer, int start, int end) {
        if (start >= 0) {
            if (end >= start) {
                int capacity = byteBuffer.capacity();
                if (end <= byteBuffer.capacity()) {
                    int limit = byteBuffer.limit();
                    int position = byteBuffer.position();
                    // Position is reset to 0 before the limit and start are set so that setting a
                    // limit below the old position cannot fail; the finally block restores the
                    // caller's limit and position the same way.
                    try {
                        ((Buffer) byteBuffer).position(0);
                        ((Buffer) byteBuffer).limit(end);
                        ((Buffer) byteBuffer).position(start);
                        ByteBuffer slice = byteBuffer.slice();
                        // slice() does not carry the byte order over, so it is copied explicitly
                        // to keep little-endian reads.
                        slice.order(byteBuffer.order());
                        return slice;
                    } finally {
                        ((Buffer) byteBuffer).position(0);
                        ((Buffer) byteBuffer).limit(limit);
                        ((Buffer) byteBuffer).position(position);
                    }
                }
                StringBuilder builder = new StringBuilder(TextDecoder.decodeText(new byte[]{}, 150)).append(end);
                throw new IllegalArgumentException(MessageBuilder.formatWithInt(new byte[]{}, 170, builder, capacity));
            }
            StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 169)).append(end);
            throw new IllegalArgumentException(MessageBuilder.formatWithInt(new byte[]{}, 177, builder, start));
        }
        throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 59).concat(String.valueOf(start)));
    }

    private static boolean hasSignatureBlock(ByteBuffer byteBuffer) throws Exception {
        checkLittleEndian(byteBuffer);
        // Skips the 8-byte size field at the front and the 24-byte footer (size plus 16-byte
        // magic) at the end, leaving only the length-prefixed pairs.
        ByteBuffer pairs = sliceBuffer(byteBuffer, 8, byteBuffer.capacity() - 24);
        int entryCount = 0;
        while (pairs.hasRemaining()) {
            int entryIndex = entryCount + 1;
            if (pairs.remaining() < 8) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 59).concat(String.valueOf(entryIndex)));
            }
            long pairLength = pairs.getLong();
            // The length covers the 4-byte id plus the value, so anything under 4 or past int
            // range is rejected before the narrowing cast below.
            if (pairLength < 4 || pairLength > 2147483647L) {
                StringBuilder builder = new StringBuilder(TextDecoder.decodeText(new byte[]{}, 132)).append(entryIndex);
                throw new Exception(MessageBuilder.formatWithLong(new byte[]{}, 88, builder, pairLength));
            }
            int length = (int) pairLength;
            // Computed before the id is read, so the skip lands after the whole pair; for example
            // with the length field ending at position 40 and length 12, the next pair starts at
            // 52.
            int nextPosition = pairs.position() + length;
            if (length <= pairs.remaining()) {
                // id of the signature scheme block stored in this pair
                int blockId = pairs.getInt();
                if (blockId == -262969152) {
                    version = TextDecoder.decodeText(new byte[]{}, 122);
                    return true;
                }
                if (blockId == 1896449818) {
                    version = TextDecoder.decodeText(new byte[]{}, 48);
                    return true;
                }
                ((Buffer) pairs).position(nextPosition);
                entryCount = entryIndex;
            } else {
                StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 109));
                builder.append(entryIndex);
                MessageBuilder.appendWithInt(new byte[]{}, 74, builder, length);
                throw new Exception(builder.append(TextDecoder.decodeText(new byte[]{}, 180)).append(pairs.remaining()).toString());
            }
        }
        // Reached when every pair was read cleanly and none carried either id.
        return false;
    }

    /**
     * Closes the file on both the normal and the exception path; any failure is rethrown after
     * closing.
     */
    private static ByteBuffer readSignatureBlock(File file) throws Exception {
        RandomAccessFile randomAccessFile = null;
        ByteBuffer signingBlock;
        try {
            randomAccessFile = new RandomAccessFile(file, TextDecoder.decodeText(new byte[]{}, 135));
            Pair<ByteBuffer, Long> eocd = findEocd(randomAccessFile);
            ByteBuffer byteBuffer = (ByteBuffer) eocd.first;
            long eocdOffset = ((Long) eocd.second).longValue();
            // A true result from m.vf for this EOCD offset aborts the read with an exception.
            if (m.vf(randomAccessFile, eocdOffset)) {
                throw new Exception(StringDecoder.decode(new byte[]{}, 209));
            }
            signingBlock = (ByteBuffer) readZip64EndRecord(randomAccessFile, getCentralDirOffset(byteBuffer, eocdOffset)).first;
        } catch (Throwable th) {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
            throw th;
        }
        randomAccessFile.close();
        return signingBlock;
    }

    /**
     * Reads the 24-byte footer just before centralDirOffset, checks its two magic longs, then
     * loads the whole block and returns it with the block's start offset.
     */
    public static Pair<ByteBuffer, Long> readZip64EndRecord(RandomAccessFile randomAccessFile, long centralDirOffset) throws Exception {
        // Anything below 32 cannot hold the 24-byte footer plus the 8-byte leading size field.
        if (centralDirOffset < 32) {
            throw new Exception(TextDecoder.decodeText(new byte[]{}, 192).concat(String.valueOf(centralDirOffset)));
        }
        ByteBuffer footer = ByteBuffer.allocate(24);
        ByteOrder byteOrder = ByteOrder.LITTLE_ENDIAN;
        footer.order(byteOrder);
        long footerOffset = centralDirOffset - footer.capacity();
        randomAccessFile.seek(footerOffset);
        randomAccessFile.readFully(footer.array(), footer.arrayOffset(), footer.capacity());
        // magic of the APK signing block
        if (footer.getLong(8) != 2334950737559900225L) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 130));
        }
        if (footer.getLong(16) != 3617552046287187010L) {
            throw new Exception(StringDecoder.decode(new byte[]{}, 130));
        }
        long blockSize = footer.getLong(0);
        // The upper bound keeps blockSize + 8 within int range for the allocation below.
        if (blockSize < footer.capacity() || blockSize > 2147483639) {
            throw new Exception(TextDecoder.decodeText(new byte[]{}, 45) + blockSize);
        }
        // The stored size excludes the leading 8-byte size field but includes the footer; with
        // blockSize 4096 the block starts 4096 + 8 - 24 = 4080 bytes before the footer, which is
        // 4104 before centralDirOffset.
        long remainingSize = (blockSize + 8) - 24;
        long blockOffset = footerOffset - remainingSize;
        if (blockOffset < 0) {
            throw new Exception(TextDecoder.decodeText(new byte[]{}, 158) + blockOffset);
        }
        long totalSize = blockSize + 8;
        ByteBuffer block = ByteBuffer.allocate((int) totalSize);
        block.order(byteOrder);
        randomAccessFile.seek(centralDirOffset - totalSize);
        randomAccessFile.readFully(block.array(), block.arrayOffset(), block.capacity());
        long headerSize = block.getLong(0);
        // The size at the block's start must equal the size in the footer, otherwise the block is
        // rejected.
        if (headerSize == blockSize) {
            return Pair.create(block, Long.valueOf(blockOffset));
        }
        StringBuilder builder = new StringBuilder(TextDecoder.decodeText(new byte[]{}, 243)).append(headerSize);
        throw new Exception(MessageBuilder.formatWithLong(new byte[]{}, 178, builder, blockSize));
    }
}
