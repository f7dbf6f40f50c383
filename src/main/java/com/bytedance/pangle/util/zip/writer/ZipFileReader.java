/*
 * Parses a ZIP file's end record and central directory into a ZipArchive that holds only metadata.
 * open opens the file, and readEndRecord finds the record through findEndRecord and
 * searchEndRecord and stores the entry count and the directory offset. readCentralDirectory then
 * walks that many central headers, starting at that offset. Every multi-byte field is read through
 * the archive's getFieldIO helper. The file is closed before open returns, so the archive keeps no
 * handle, and a malformed structure ends in an IOException.
 */
package com.bytedance.pangle.util.zip.writer;

import com.bytedance.pangle.util.zip.model.ZipArchive;
import com.bytedance.pangle.util.zip.model.ZipCentralDirectory;
import com.bytedance.pangle.util.zip.model.ZipEndRecord;
import com.bytedance.pangle.util.zip.model.ZipEntry2;
import com.support.strings.util.StringDecryptor;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;

import app.util.text.helper.MiscHelper;
import runtime.text.codec.impl.core.StringDecoder;

/**
 * Zip file reader.
 */
public class ZipFileReader {

    /**
     * Find end record position (backward search).
     */
    private long findEndRecord(RandomAccessFile file, ZipArchive archive) throws IOException {
        long fileLength = file.length();
        if (fileLength < 22) {
            throw new IOException(StringDecryptor.decode(new byte[]{}, 87));
        }
        // from end to find
        long minEndRecordPos = fileLength - 22;
        // This is the fast path for an archive without a comment, where the record fills exactly
        // the last 22 bytes.
        file.seek(minEndRecordPos);
        if (archive.getFieldIO().readInt(file) == 0x06054b50) {
            return minEndRecordPos;
        }
        return searchEndRecord(file, archive);
    }

    private long searchEndRecord(RandomAccessFile file, ZipArchive archive) throws IOException {
        long searchPos = file.length() - 22;
        long seekLength = file.length() < 65536 ? file.length() : 65536;
        // Scans one byte at a time below the fast-path position, for at most 65536 positions, and
        // stops after position 0 has been checked. For a 30-byte file it checks offsets 7 down to
        // 0. Unlike ZipEocdUtils, it does not check the comment length.
        while (seekLength > 0 && searchPos > 0) {
            file.seek(--searchPos);
            if (archive.getFieldIO().readInt(file) == 0x06054b50) {
                return searchPos;
            }
            seekLength--;
        }
        // The whole window was scanned without finding a signature, so the file is treated as not
        // being a ZIP.
        String message = StringDecoder.decode(new byte[]{}, 167);
        throw new IOException(message);
    }

    private void readCentralDirectory(RandomAccessFile file, ZipArchive archive) throws IOException {
        ZipCentralDirectory centralDirectory = new ZipCentralDirectory();
        ArrayList<ZipEntry2> entries = new ArrayList<>();

        long centralDirOffset = archive.getEndRecord().getCentralDirOffset();
        long entryCount = archive.getEndRecord().getEntryCount();
        // Entries are parsed sequentially, so each header must start exactly where the previous
        // one's name, extra field and comment end.
        file.seek(centralDirOffset);
        for (int i = 0; i < entryCount; i++) {
            ZipEntry2 entry = new ZipEntry2();
            // central file header signature
            if (archive.getFieldIO().readInt(file) != 0x02014b50) {
                // The error message carries the 1-based index of the entry whose signature did not
                // match.
                String item = StringDecryptor.decode(new byte[]{}, 4);
                StringBuilder sb = new StringBuilder(item);
                sb.append(i + 1);
                item = MiscHelper.appendDecodedOnlyResult(new byte[]{121}, 154, sb);
                throw new IOException(item);
            }
            // version made by, version needed, general purpose bit flag
            file.skipBytes(6);
            // compression method
            entry.setCompressionMethod(archive.getFieldIO().readShort(file));
            // last mod file time/date
            file.skipBytes(4);
            // crc32 (4 bytes)
            entry.setCrc(archive.getFieldIO().readInt(file));
            // compressed size (4 bytes)
            entry.setCompressedSize(archive.getFieldIO().readInt(file));
            // uncompressed size (4 bytes)
            entry.setUncompressedSize(archive.getFieldIO().readInt(file));
            // file name length
            int fileNameLen = archive.getFieldIO().readShort(file);
            // Offsets from the header start: compression at 10, crc at 16, sizes at 20 and 24,
            // name length at 28, extra length at 30, comment length at 32, local offset at 42, and
            // the name at 46.
            entry.setNameLength(fileNameLen);
            // extra field length
            entry.setExtraLength(archive.getFieldIO().readShort(file));
            // file comment length
            int extraLen = archive.getFieldIO().readShort(file);
            // start disk at
            // internal file attributes
            // external file attributes
            file.skipBytes(8);
            // offset of local header (4 bytes)
            entry.setLocalHeaderOffset(archive.getFieldIO().readInt(file));
            // An entry with an empty name aborts the whole parse with an IOException instead of
            // being skipped.
            if (fileNameLen > 0) {
                // file name
                byte[] buf = new byte[fileNameLen];
                file.readFully(buf);
                entry.setName(decodeName(buf));
            } else {
                String message = StringDecryptor.decode(new byte[]{}, 164);
                throw new IOException(message);
            }
            // skip extra field length
            file.skipBytes(entry.getExtraLength());
            // skip comment length
            if (extraLen > 0) {
                // Despite its name, extraLen holds the file comment length, and these bytes are
                // skipped after the extra field.
                file.skipBytes(extraLen);
            }

            // Reading the local header moves the file pointer, so the position is saved here and
            // restored afterwards so the next central header is read from the right place.
            long currentPos = file.getFilePointer();
            // extra field length in the local file header
            file.seek(entry.getLocalHeaderOffset() + 28);
            entry.setLocalExtraLength(archive.getFieldIO().readShort(file));
            // reset back
            file.seek(currentPos);
            entries.add(entry);
        }
        centralDirectory.setEntries(entries);
        archive.setCentralDirectory(centralDirectory);
    }

    public ZipArchive open(String filePath) throws IOException {
        RandomAccessFile raf = null;
        try {
            String mode = StringDecryptor.decode(new byte[]{}, 236);
            raf = new RandomAccessFile(filePath, mode);
            if (raf.length() < 22) {
                String item = StringDecoder.decode(new byte[]{}, 114);
                throw new IOException(item);
            }
            ZipArchive archive = new ZipArchive(filePath);
            readEndRecord(raf, archive);
            // With zero entries the central directory is never read, and the archive keeps a null
            // directory.
            if (archive.getEndRecord().getEntryCount() != 0) {
                readCentralDirectory(raf, archive);
            }
            return archive;
        } finally {
            // The file is closed on every path, and a failure to close is ignored so it cannot
            // hide the result or the original exception.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void readEndRecord(RandomAccessFile file, ZipArchive archive) throws IOException {
        long endRecordPosition = findEndRecord(file, archive);
        // Skips the signature. For a record at 1000, the entry count is read at 1010 and the
        // directory offset at 1016, after skipping the central directory size.
        long currentPos = endRecordPosition + 4;
        file.seek(currentPos);
        ZipEndRecord endRecord = new ZipEndRecord();
        // disk numbers and entries on this disk
        file.skipBytes(6);
        // total number of entries on central dir
        endRecord.setEntryCount(archive.getFieldIO().readShort(file));
        // size of the central dir
        file.skipBytes(4);
        // offset of the start of the central dir
        endRecord.setCentralDirOffset(archive.getFieldIO().readInt(file));
        // comment is not read
        archive.setEndRecord(endRecord);
    }

    private String decodeName(byte[] bytes) {
        // The charset name is decoded at runtime, so name decoding depends on that value.
        return new String(bytes, Charset.forName(StringDecryptor.decode(new byte[]{}, 218)));
    }
}
