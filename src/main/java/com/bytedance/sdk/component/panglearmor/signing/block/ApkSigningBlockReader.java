/*
 * Finds the ZIP end-of-central-directory record and then the signing block that sits just before
 * the central directory. readSigningBlock gets the record's buffer and position from EocdLocator,
 * checks that the central directory it describes ends no later than the record, and wraps the
 * values in an EocdRecord. locateSigningBlock takes that record, reads the block's 24-byte footer
 * and 8-byte leading size field, and checks the magic words and both sizes. It returns the block's
 * start offset and an archive slice covering the block. Each check that fails throws instead of
 * returning.
 */
package com.bytedance.sdk.component.panglearmor.signing.block;

import android.util.Pair;

import com.protect.strings.decoder.StringDecoder;
import com.bytedance.sdk.component.panglearmor.apk.ZipArchive;
import com.bytedance.sdk.component.panglearmor.apksig.signing.model.EocdRecord;
import com.bytedance.sdk.component.panglearmor.apksig.signing.model.SigningBlockException;
import com.bytedance.sdk.component.panglearmor.apksig.signing.parser.zip.EocdLocator;
import app.util.strings.codec.cipher.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ApkSigningBlockReader {
    public static EocdRecord readSigningBlock(ZipArchive zipArchive) throws IOException, SigningBlockException {
        Pair<ByteBuffer, Long> findEocd = EocdLocator.findEocd(zipArchive);
        if (findEocd == null) {
            throw new SigningBlockException(StringDecoder.decode(new byte[0], 255));
        }
        ByteBuffer eocdBuffer = (ByteBuffer) findEocd.first;
        long eocdOffset = ((Long) findEocd.second).longValue();
        // Byte order must be set before the readX helpers run, because ZIP record fields are
        // little-endian.
        eocdBuffer.order(ByteOrder.LITTLE_ENDIAN);
        long readOffset = EocdLocator.readOffset(eocdBuffer);
        if (readOffset > eocdOffset) {
            throw new SigningBlockException(MiscHelper.appendDecodedLongResult(new byte[0], 230, new StringBuilder(TextDecoder.decode(new byte[0], 90)).append(readOffset), eocdOffset));
        }
        long readSize = EocdLocator.readSize(eocdBuffer);
        long centralDirEnd = readOffset + readSize;
        // Example: offset 1000 and size 200 give an end of 1200, which must not pass the record's
        // own offset.
        if (centralDirEnd > eocdOffset) {
            throw new SigningBlockException(MiscHelper.appendDecodedLongResult(new byte[0], 201, new StringBuilder(TextDecoder.decode(new byte[0], 126)).append(centralDirEnd), eocdOffset));
        }
        int readCount = EocdLocator.readCount(eocdBuffer);
        return new EocdRecord(readOffset, readSize, readCount, eocdOffset, eocdBuffer);
    }

    public static SigningBlockLocation locateSigningBlock(ZipArchive zipArchive, EocdRecord eocdRecord) throws IOException, Exception {
        long offset = eocdRecord.getOffset();
        long size = eocdRecord.getSize() + offset;
        long endOffset = eocdRecord.getEndOffset();
        // The central directory must end exactly where the end record starts, so the block can be
        // found by reading backwards from the directory's offset.
        if (size != endOffset) {
            throw new Exception(MiscHelper.appendDecodedLong(new byte[0], 92, new StringBuilder(TextDecoder.decode(new byte[0], 186)).append(size), endOffset));
        }
        // The smallest possible block is 32 bytes: the 8-byte leading size plus the 24-byte
        // footer.
        if (offset < 32) {
            throw new Exception(StringDecoder.decode(new byte[0], 208).concat(String.valueOf(offset)));
        }
        // Footer before the central directory: block size followed by two magic words
        ByteBuffer footerBuffer = zipArchive.readBuffer(offset - 24, 24);
        footerBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Footer layout: bytes 0 to 7 hold the block size, and bytes 8 to 23 hold the two magic
        // words.
        if (footerBuffer.getLong(8) != 2334950737559900225L || footerBuffer.getLong(16) != 3617552046287187010L) {
            throw new Exception(TextDecoder.decode(new byte[0], 74));
        }
        long blockSize = footerBuffer.getLong(0);
        // The size excludes the leading 8-byte field, so it must at least cover the footer. The
        // upper bound keeps blockSize + 8 within Integer.MAX_VALUE (2147483639 + 8 = 2147483647),
        // so the int cast below cannot overflow.
        if (blockSize < footerBuffer.capacity() || blockSize > 2147483639) {
            throw new Exception(StringDecoder.decode(new byte[0], 114).concat(String.valueOf(blockSize)));
        }
        long totalSize = (int) (blockSize + 8);
        // Example: with blockSize 4088, totalSize is 4096, and a directory offset of 10000 puts
        // the block at 5904.
        long blockOffset = offset - totalSize;
        if (blockOffset < 0) {
            throw new Exception(TextDecoder.decode(new byte[0], 167).concat(String.valueOf(blockOffset)));
        }
        // The size field at the start of the block must match the one in the footer
        ByteBuffer headerBuffer = zipArchive.readBuffer(blockOffset, 8);
        headerBuffer.order(ByteOrder.LITTLE_ENDIAN);
        long headerSize = headerBuffer.getLong(0);
        if (headerSize != blockSize) {
            throw new Exception(MiscHelper.appendDecodedLong(new byte[0], 255, new StringBuilder(StringDecoder.decode(new byte[0], 30)).append(headerSize), blockSize));
        }
        // The slice runs from the leading size field through the footer and ends at the central
        // directory's offset.
        ZipArchive blockData = zipArchive.slice(blockOffset, totalSize);
        return new SigningBlockLocation(blockOffset, blockData);
    }

    /**
     * Pairs the block's absolute offset in the archive with a view that holds only the block's
     * bytes.
     */
    public static class SigningBlockLocation {

        private final long offset;
        private final ZipArchive data;

        public SigningBlockLocation(long offset, ZipArchive data) {
            this.offset = offset;
            this.data = data;
        }

        public ZipArchive getData() {
            return this.data;
        }

        public long getOffset() {
            return this.offset;
        }
    }
}
