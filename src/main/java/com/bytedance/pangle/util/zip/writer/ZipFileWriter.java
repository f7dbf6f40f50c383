package com.bytedance.pangle.util.zip.writer;

import com.bytedance.pangle.util.zip.model.ZipArchive;
import com.bytedance.pangle.util.zip.model.ZipEntry2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;

import runtime.text.codec.impl.core.StringDecoder;

/**
 * Zip file writer.
 */
public class ZipFileWriter {

    /**
     * Writes the central directory and the end record at the file's current position.
     */
    public void write(ZipArchive archive, RandomAccessFile file) throws IOException {
        if (archive == null || file == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 185));
        }
        ByteArrayOutputStream baos = null;
        try {
            // build the central directory bytes in memory
            baos = new ByteArrayOutputStream();

            // the central directory starts at the current file position
            long centralDirOffset = file.getFilePointer();

            // Write central directory entries
            writeEntries(archive, baos);

            // Write End of Central Directory Record
            writeEndRecord(archive, baos.size(), (int) centralDirOffset, baos);

            // write to file
            file.write(baos.toByteArray());
        } finally {
            if (baos != null) {
                baos.close();
            }
        }
    }

    private void writeEntries(ZipArchive archive, ByteArrayOutputStream baos) throws IOException {
        if (archive.getCentralDirectory() == null
                || archive.getCentralDirectory().getEntries() == null
                || archive.getCentralDirectory().getEntries().size() <= 0) {
            return;
        }
        for (ZipEntry2 e : archive.getCentralDirectory().getEntries()) {
            writeEntry(e, baos, archive.getFieldIO());
        }
    }

    private void writeEntry(ZipEntry2 entry, ByteArrayOutputStream baos, ZipFieldIO fieldIO) throws IOException {
        if (entry == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 97));
        }
        final byte[] DEFAULT_ESCAPE_BYTES = new byte[2];

        // central file header signature
        fieldIO.writeInt(baos, 0x02014b50);
        // version made by, version needed
        fieldIO.writeShort(baos, 0);
        fieldIO.writeShort(baos, 0);
        // general purpose bit flag
        fieldIO.writeShort(baos, 0);
        // compression method
        fieldIO.writeShort(baos, entry.getCompressionMethod());
        // last mod file time/date
        fieldIO.writeShort(baos, 0x821); // fixed time
        fieldIO.writeShort(baos, 0x221); // fixed date
        // crc32
        fieldIO.writeInt(baos, (int) entry.getCrc());
        // compressed size
        fieldIO.writeInt(baos, (int) entry.getCompressedSize());
        // uncompressed size
        fieldIO.writeInt(baos, (int) entry.getUncompressedSize());
        // file name length
        byte[] fileName = new byte[0];
        if (entry.getName() != null && entry.getName().trim().length() > 0) {
            fileName = encodeName(entry.getName());
        }
        fieldIO.writeShort(baos, fileName.length);
        // extra-fields len
        int extraLen = entry.getExtraLength();
        fieldIO.writeShort(baos, extraLen);
        // entry comment length
        fieldIO.writeShort(baos, 0);
        // disk number start
        baos.write(DEFAULT_ESCAPE_BYTES);
        // internal file attributes
        baos.write(DEFAULT_ESCAPE_BYTES);
        // external file attributes (full 4 bytes)
        baos.write(DEFAULT_ESCAPE_BYTES);
        baos.write(DEFAULT_ESCAPE_BYTES);
        // offset of local header (full 4 bytes)
        fieldIO.writeInt(baos, (int) entry.getLocalHeaderOffset());
        // file name
        if (fileName.length > 0) {
            baos.write(fileName);
        }
        // extra-fields
        if (extraLen > 0) {
            baos.write(new byte[extraLen]);
        }
    }

    private void writeEndRecord(ZipArchive archive, int entriesSize, int centralDirOffset, ByteArrayOutputStream baos) throws IOException {
        // end of central dir signature
        archive.getFieldIO().writeInt(baos, 0x06054b50);
        // number of this disk
        archive.getFieldIO().writeShort(baos, 0);
        // number of the disk with start of central directory
        archive.getFieldIO().writeShort(baos, 0);
        // total entries in this disk
        int entryCount = archive.getCentralDirectory().getEntries().size();
        archive.getFieldIO().writeShort(baos, entryCount);
        // total entries in the zip
        archive.getFieldIO().writeShort(baos, entryCount);
        // size of central directory
        archive.getFieldIO().writeInt(baos, entriesSize);
        // offset of start of central directory
        archive.getFieldIO().writeInt(baos, centralDirOffset);
        // comment
        archive.getFieldIO().writeShort(baos, 0);
    }

    private byte[] encodeName(String name) {
        String charsetName = StringDecoder.decode(new byte[]{}, 222);
        return name.getBytes(Charset.forName(charsetName));
    }
}
