/*
 * Walks a binary resource table held in memory and leaves most of its content unused. For each
 * value whose type byte is 1 or 2, and for each map entry's parent and name ints, it calls
 * ResourceBinUtils.remapReference with the raw array, the int, the int's position and the
 * callback. Parsing runs parse → readPackage → readChunks/readTypeNames → readTypeSpec →
 * readHeader and readEntry → readValue/readEntries. All of these share the chunkHeader field,
 * which holds the last header read and is what checkChunkType and each loop condition inspect.
 * That means every check must follow the matching readChunkHeader call.
 */
package com.bytedance.pangle.res.binary;

import com.obfuscated.text.decode.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.math.BigInteger;
import java.util.HashSet;
import java.util.logging.Logger;

import encoded.text.runtime.codec.impl.StringCipher;

public class ResTableParser {
    private static final Logger LOG = Logger.getLogger(ResTableParser.class.getName());
    private final byte[] data;
    private final CountingInputStream input;
    private final TypedDataReader reader;
    private ChunkHeader chunkHeader;
    private final ResourceIdMapper callback;

    /**
     * endOffset is derived as startOffset + chunkSize; for example, a chunk starting at 12 with
     * size 100 ends at 112.
     */
    public static class ChunkHeader {
        public final short type;
        public final int headerSize;
        public final int chunkSize;
        public final int startOffset;
        public final int endOffset;

        public ChunkHeader(short type, int headerSize, int chunkSize, int startOffset) {
            this.type = type;
            this.headerSize = headerSize;
            this.chunkSize = chunkSize;
            this.startOffset = startOffset;
            this.endOffset = startOffset + chunkSize;
        }

        public static ChunkHeader read(TypedDataReader reader, CountingInputStream in) throws IOException {
            // The position is taken before the type is read, so startOffset points at the first
            // byte of the chunk.
            int startPosition = in.getPositionInt();
            short type;
            try {
                type = reader.readShort();
            } catch (EOFException e) {
                // End of input at the type field yields type -1, which matches no expected type
                // and therefore ends the type-driven loops. An end of input later in the header
                // still propagates.
                return new ChunkHeader((short) -1, 0, 0, in.getPositionInt());
            }
            int hdr = reader.readShort();
            int size = reader.readInt();
            return new ChunkHeader(type, hdr, size, startPosition);
        }
    }

    public ResTableParser(byte[] data, ResourceIdMapper callback) {
        this.input = new CountingInputStream(new ByteArrayInputStream(data));
        this.reader = new TypedDataReader(new BufferedInput(input));
        this.data = data;
        this.callback = callback;
    }

    /**
     * Reads a configuration block whose first int is its own total size. The fields are consumed
     * in order and discarded, while bytesRead tracks the known size reached. For example,
     * headerSize 40 reaches 36, so 4 bytes are skipped at the end. headerSize 64 reads all fields
     * up to 56 plus 8 trailing bytes, so nothing is left to skip.
     */
    private void readHeader() throws IOException {
        int headerSize = reader.readInt();
        // The fixed fields below, including the size int, take exactly 28 bytes:
        // 4+2+2+6+2+3+1+6+2.
        if (headerSize < 28) {
            throw new RuntimeException(StringCipher.decode(new byte[]{}, 139));
        }
        int bytesRead = 28;

        // configuration fields are read and discarded
        reader.readShort();
        reader.readShort();

        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.readByte();

        reader.readUnsignedShort();
        reader.readByte();
        reader.readByte();
        reader.readByte();
        reader.skipBytes(1);

        reader.readShort();
        reader.readShort();
        reader.readShort();
        reader.skipBytes(2);

        if (headerSize >= 32) {
            bytesRead = 32;
            reader.readByte();
            reader.readByte();
            reader.readShort();
        }

        if (headerSize >= 36) {
            bytesRead = 36;
            reader.readShort();
            reader.readShort();
        }

        if (headerSize >= 48) {
            bytesRead = 48;
            // readString consumes a whole fixed-width field. For "en" then 0 in 4 bytes, it reads
            // 3 bytes and skips 1.
            readString(4).toCharArray();
            readString(8).toCharArray();
        }

        if (headerSize >= 52) {
            bytesRead = 52;
            reader.readByte();
            reader.readByte();
            reader.skipBytes(2);
        }

        if (headerSize >= 56) {
            bytesRead = 56;
            reader.skipBytes(4);
        }

        // bytes beyond the known 56-byte configuration
        int additionalHeaderBytes = headerSize - 56;
        if (additionalHeaderBytes > 0) {
            byte[] remainder = new byte[additionalHeaderBytes];
            bytesRead += remainder.length;
            reader.readFully(remainder);
            // The trailing bytes are read as an unsigned number, used only to log whether they are
            // all zero.
            BigInteger reserved32 = new BigInteger(1, remainder);
            if (reserved32.equals(BigInteger.ZERO)) {
                LOG.fine(String.format(StringCipher.decode(new byte[]{}, 122), 56));
            } else {
                LOG.warning(String.format(StringCipher.decode(new byte[]{}, 204),
                        56, headerSize, reserved32));
            }
        }

        int wtfBytes = headerSize - bytesRead;
        if (wtfBytes > 0) {
            reader.skipBytes(wtfBytes);
        }
    }

    /**
     * Requires the current header to be type 514 and consumes 8 more bytes and then count ints. It
     * does not consult headerSize.
     */
    private void skipChunk() throws IOException {
        checkChunkType(514);
        reader.readUnsignedByte();
        reader.skipBytes(3);
        int count = reader.readInt();
        reader.skipBytes(4 * count);
    }

    private void readEntries() throws IOException {
        // Each position is captured before its int is read, so remapReference receives the offset
        // of that int within data.
        int defPos = ResourceBinUtils.getPosition(reader);
        int parentRef = reader.readInt();
        ResourceBinUtils.remapReference(data, parentRef, defPos, callback);
        int count = reader.readInt();
        for (int i = 0; i < count; i++) {
            int startPos = ResourceBinUtils.getPosition(reader);
            int mapName = reader.readInt();
            ResourceBinUtils.remapReference(data, mapName, startPos, callback);
            readValue();
        }
    }

    private ChunkHeader readChunkHeader() throws IOException {
        chunkHeader = ChunkHeader.read(reader, input);
        return chunkHeader;
    }

    private void readTypeNames() throws IOException {
        // Each of the numTypeSpecs records is skipped as 4+256 bytes.
        checkChunkType(515);
        int numTypeSpecs = reader.readInt();
        for (int i = 0; i < numTypeSpecs; i++) {
            reader.readInt();
            reader.skipBytes(256);
        }

        while (readChunkHeader().type == 513) {
            readChunks();
        }
    }

    /**
     * Skips the current 514 chunk and any 514 chunks that follow it. It then parses each 513
     * chunk, skipping whatever that parse left before endOffset so the next header read starts on
     * a chunk boundary. It returns with chunkHeader at the first header of some other type.
     */
    private void readChunks() throws IOException {
        skipChunk();
        readChunkHeader();
        while (chunkHeader.type == 514) {
            skipChunk();
            readChunkHeader();
        }
        while (chunkHeader.type == 513) {
            readTypeSpec();

            if (input.getPositionInt() < chunkHeader.endOffset) {
                LOG.warning(new StringBuilder(StringDecoder.decode(new byte[]{}, 185))
                        .append(chunkHeader.endOffset - input.getPositionInt())
                        .append(StringDecoder.decode(new byte[]{}, 71)).toString());
                input.skip(chunkHeader.endOffset - input.getPositionInt());
            }

            readChunkHeader();
        }
    }

    private void readPackage() throws IOException {
        checkChunkType(512);
        int id = reader.readInt();
        reader.skipBytes(256);
        reader.skipInt();
        reader.skipInt();
        reader.skipInt();
        reader.skipInt();
        // Only a 288-byte header carries this extra int, and a positive value is rejected.
        if (chunkHeader.headerSize == 288) {
            int typeIdOffset = reader.readInt();
            if (typeIdOffset > 0) {
                throw new RuntimeException(StringCipher.decode(new byte[]{}, 222));
            }
        }

        HeaderReader.read(reader);
        HeaderReader.read(reader);
        boolean hasMoreData = true;
        readChunkHeader();
        // Dispatch continues while the header type is 514 or 515. The header that ends it is left
        // in chunkHeader, so the next readPackage call in parse checks it as 512.
        while (hasMoreData) {
            switch (chunkHeader.type) {
                case 514:
                    readChunks();
                    break;
                case 515:
                    readTypeNames();
                    break;
                default:
                    hasMoreData = false;
            }
        }
    }

    private void readEntry() throws IOException {
        int keySize = reader.readShort();
        if (keySize < 0) {
            throw new RuntimeException(StringCipher.decode(new byte[]{}, 186));
        }
        int flags = reader.readShort();
        int index = reader.readInt();
        // Bit 0 of flags selects the map form, a parent plus name/value pairs, over a single
        // value.
        if ((flags & 0x0001) == 0) {
            readValue();
        } else {
            readEntries();
        }
    }

    private void readValue() throws IOException {
        // A value must start with size 8 and a zero byte before its type byte is trusted.
        reader.expectShort((short) 8);
        reader.expectByte((byte) 0);
        byte dataType = reader.readByte();
        int defPos = ResourceBinUtils.getPosition(reader);
        final int data = reader.readInt();
        if (dataType == 1) {
            ResourceBinUtils.remapReference(this.data, data, defPos, callback);
        }
        if (dataType == 2) {
            ResourceBinUtils.remapReference(this.data, data, defPos, callback);
        }
    }

    private void readTypeSpec() throws IOException {
        checkChunkType(513);
        reader.readUnsignedByte();
        reader.readByte();
        reader.skipBytes(2);
        int entryCount = reader.readInt();
        int entryStart = reader.readInt();
        readHeader();

        // Computes where the offset array must begin. For example, a chunk at 1000 with entryStart
        // 84 and 5 entries gives 1000+84-20 = 1064. A stream at 1060 then skips 4 bytes.
        int currentOffset = entryStart + chunkHeader.startOffset - (entryCount * 4);
        if (currentOffset != input.getPositionInt()) {
            LOG.warning(new StringBuilder(StringDecoder.decode(new byte[]{}, 112))
                    .append(currentOffset - input.getPositionInt())
                    .append(StringCipher.decode(new byte[]{}, 176))
                    .toString());
            reader.skipBytes(currentOffset - input.getPositionInt());
        }

        int[] entryOffsets = reader.readIntArray(entryCount);
        HashSet<Integer> offsetSet = new HashSet<Integer>();
        // Entries are read in stream order, once per distinct offset value; 0xffffffff offsets and
        // repeats read nothing.
        for (int i : entryOffsets) {
            if (i != 0xffffffff && !offsetSet.contains(i)) {
                readEntry();
                offsetSet.add(i);
            }
        }
    }

    public void parse() throws IOException {
        // The table must open with chunk type 2. The header read after it becomes the first
        // package header that readPackage checks.
        readExpectedChunk(2);
        int packageCount = reader.readInt();

        HeaderReader.read(reader);

        readChunkHeader();

        for (int i = 0; i < packageCount; i++) {
            readPackage();
        }
    }

    private String readString(int count) throws IOException {
        StringBuilder sb = new StringBuilder(16);
        while (count-- != 0) {
            // Each byte becomes one char, and a zero byte ends the text early.
            short v = reader.readByte();
            if (v == 0) {
                break;
            }
            sb.append((char) v);
        }
        reader.skipBytes(count);
        return sb.toString();
    }

    private void readExpectedChunk(int expectedType) throws IOException {
        readChunkHeader();
        checkChunkType(expectedType);
    }

    /**
     * Compares against the shared chunkHeader, so it fails whenever the last header read has a
     * different type, including the -1 returned at end of input.
     */
    private void checkChunkType(int expectedType) {
        if (chunkHeader.type != expectedType) {
            throw new RuntimeException(String.format(
                    StringDecoder.decode(new byte[]{}, 223), expectedType, chunkHeader.type));
        }
    }
}
