/*
 * Rewrites resource ids in place inside selected entries of a zip file, using a JSON mapping read
 * either from an entry of the zip or from a cached file beside it. rewriteZip parses that JSON
 * into a set of entry names to rewrite and a map from old ids to resource names, then gives
 * rewriteEntries a mapper that looks each name up in the host application's resources.
 * rewriteEntries memory-maps the file through mapFile and finds the central directory with
 * findEocdOffset. For each listed entry it reads the stored bytes through readLocalEntry, passes
 * them to ResourceBinUtils.parseByName with the mapper, and writes the array back over the same
 * range. The updated id map is then saved beside the zip, and the result is one of the codes 100,
 * 200 or 300.
 */
package com.bytedance.pangle.res.binary;

import android.text.TextUtils;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.FileUtils;
import com.bytedance.pangle.util.IoUtils;
import com.bytedance.pangle.util.OffsetBytes;

import app.util.codec.helper.strings.EncodedStringDecoder;
import app.util.text.helper.TextBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONObject;

public class ZipResourceRewriter {

    /**
     * ZIP record signatures; they match reads from the buffer only because mapFile switches it to
     * little-endian order.
     */
    private static final int CENTRAL_FILE_HEADER_SIGNATURE = 0x02014b50;
    private static final int LOCAL_FILE_HEADER_SIGNATURE = 0x04034b50;
    private static final int END_RECORD_SIGNATURE = 0x06054b50;

    /**
     * Returns 200 when the zip lacks the JSON entry, 100 when the rewrite and the cache write both
     * succeed, and 300 on any other outcome, with the reason appended to log. print picks the JSON
     * source: false reads the entry inside the zip, true reads the file that an earlier run wrote
     * next to the zip.
     */
    public int rewriteZip(File zipFile, boolean print, StringBuilder log) {
        ZipFile zipScope = null;
        try {
            zipScope = new ZipFile(zipFile);
            String content;

            // The entry is checked in both modes, so the print path still returns 200 for a zip
            // without it.
            ZipEntry resTableEntry = zipScope.getEntry(StringDecoder.decode(new byte[]{}, 0x9e));
            if (resTableEntry == null) {
                return 200;
            }
            if (!print) {
                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // read the json bundled in the zip
                FileUtils.copyStream(zipScope.getInputStream(resTableEntry), outputStream);
                content = outputStream.toString();
            } else {
                // read the json cached next to the zip
                File cacheFile = new File(zipFile.getParentFile(), EncodedStringDecoder.decode(new byte[]{0x79, 0x4b, 0x33, 0x63, 0x6e, 0x50, 0x57, 0x37, 0x32, 0x52, 0x74, 0x56, 0x58, 0x69, 0x37, 0x57, 0x39, 0x51, 0x3d, 0x3d, 0xa}, 0x25));
                if (cacheFile.exists()) {
                    content = FileUtils.readText(cacheFile);
                } else {
                    ZeusLogger.errReport(EncodedStringDecoder.decode(new byte[]{0x69, 0x4f, 0x32, 0x61, 0x35, 0x4d, 0x4f, 0x55, 0x36, 0x44, 0x42, 0x6b, 0x61, 0x54, 0x66, 0x43, 0x31, 0x65, 0x2f, 0x73, 0x46, 0x66, 0x49, 0x47, 0x77, 0x51, 0x3d, 0x3d, 0xa}, 0xb9), EncodedStringDecoder.decode(new byte[]{0x34, 0x6f, 0x66, 0x32, 0x74, 0x74, 0x2b, 0x52, 0x38, 0x7a, 0x46, 0x2f, 0x64, 0x41, 0x54, 0x38, 0x33, 0x39, 0x50, 0x59, 0x49, 0x38, 0x5a, 0x2b, 0x74, 0x61, 0x4e, 0x4c, 0x4d, 0x36, 0x34, 0x5a, 0x47, 0x66, 0x6a, 0x53, 0x79, 0x6a, 0x48, 0x6e, 0x56, 0x6c, 0x64, 0x33, 0xa}, 0x32) + cacheFile.getAbsolutePath());
                    log.append(EncodedStringDecoder.decode(new byte[]{0x51, 0x43, 0x56, 0x55, 0x46, 0x48, 0x30, 0x7a, 0x55, 0x5a, 0x50, 0x64, 0x31, 0x71, 0x5a, 0x65, 0x66, 0x58, 0x46, 0x36, 0x67, 0x57, 0x54, 0x63, 0x46, 0x77, 0x48, 0x70, 0x6b, 0x51, 0x79, 0x37, 0x75, 0x31, 0x70, 0x77, 0x61, 0x4a, 0x4e, 0x46, 0x39, 0x50, 0x58, 0x56, 0xa}, 0x49));
                    log.append(cacheFile.getAbsolutePath());
                    return 300;
                }
            }
            // Catches an empty text from either source before JSON parsing and reports it with the
            // print flag attached.
            if (TextUtils.isEmpty(content)) {
                ZeusLogger.errReport(StringDecoder.decode(new byte[]{0x5a, 0x3f, 0x48, 0x36, 0x11, 0x46, 0x3a, -30, -74, -69, -27, 0x10, 0x7, 0x3d, 0x3e, -57, 0x20, -44, 0x13}, 0xc0), StringDecoder.decode(new byte[]{-24, -115, -6, -124, -34, -123, -28, 0x2, 0x43, 0x5f, 0x1d, -19, -53, -26, -57, 0x3f, -47, 0x3d, -6, -15, 0x4d, 0x7b, -20, 0x42, 0x12, -30, -55, -108, 0x3c, -21, 0x5a, 0x10, 0x52, 0x3, 0x2a, -47, 0x30, -78, 0x5, -28}, 0xd9).concat(String.valueOf(print)));
                log.append(StringDecoder.decode(new byte[]{0x2a, 0x4f, 0x38, 0x46, 0x1c, 0x47, 0x26, -64, -127, -99, -33, 0x2f, 0x9, 0x24, 0x5, -3, 0x13, -1, 0x38, 0x33, -113, -71, 0x22, -110, -9, 0x1e, 0x3c, 0x39, -56, 0x44, -90, -4, -113, -38, -38, 0x6, -27, 0x4d, -10, 0x41, 0x4, -94}, 0x3a));
                log.append(print);
                return 300;
            }
            // Parsed twice so hookMap can be edited while pkgMap keeps the original mapping for
            // lookups.
            final JSONObject originData = new JSONObject(content);
            JSONObject hookData = new JSONObject(content);
            // names of the entries to rewrite
            JSONArray merge = ((JSONArray) originData.get(EncodedStringDecoder.decode(new byte[]{}, 0xd6)));
            final HashSet<String> pkgMergeSet = new HashSet<>();
            for (int k = 0; k < merge.length(); k++) {
                pkgMergeSet.add(((String) merge.get(k)));
            }
            // resource names by original id
            final JSONObject pkgMap = (JSONObject) originData.get(EncodedStringDecoder.decode(new byte[]{}, 0x87));
            // resource names by id, written back to the cache file
            final JSONObject hookMap = ((JSONObject) hookData.get(EncodedStringDecoder.decode(new byte[]{}, 0xe2)));
            // One-element array because the anonymous mapper can only capture effectively final
            // locals but needs a counter it can change.
            final int[] count = new int[]{0};
            rewriteEntries(zipFile, pkgMergeSet, new ResourceIdMapper() {
                @Override
                public int mapId(int id) {
                    // Keys are a constant prefix plus the lowercase hex id without leading zeros,
                    // as Integer.toHexString gives; for example, 0x7f010002 becomes "7f010002"
                    // after the prefix.
                    String oldId = new StringBuilder(StringDecoder.decode(new byte[]{}, 0x2d)).append(Integer.toHexString(id)).toString();
                    String mapStr = (String) pkgMap.opt(oldId);
                    // Ids absent from the map pass through unchanged and are not counted.
                    if (mapStr == null) return id;
                    // The mapped value is split on a separator: the part after it is the resource
                    // name and the part before it the type, looked up in the host application's
                    // package; getIdentifier returns 0 when nothing matches.
                    int newHostId = Zeus.getAppApplication().getResources().getIdentifier(
                            mapStr.split(EncodedStringDecoder.decode(new byte[]{}, 0x50))[1],
                            mapStr.split(StringDecoder.decode(new byte[]{}, 0xb6))[0], Zeus.getAppApplication().getPackageName());
                    if (newHostId == 0) {
                        // Second lookup with a text replacement applied to the name, tried only
                        // when the plain name was not found.
                        newHostId = Zeus.getAppApplication().getResources().getIdentifier(mapStr.split(EncodedStringDecoder.decode(new byte[]{}, 0xac))[1].replaceAll(StringDecoder.decode(new byte[]{}, 0x6d), StringDecoder.decode(new byte[]{}, 0xf0)),
                                mapStr.split(StringDecoder.decode(new byte[]{}, 0x8b))[0], Zeus.getAppApplication().getPackageName());
                    }
                    // When neither lookup finds the resource, the original id stays in the data
                    // and only a warning is logged.
                    if (newHostId == 0) {
                        ZeusLogger.w(EncodedStringDecoder.decode(new byte[]{}, 0xac), StringDecoder.decode(new byte[]{}, 0xde).concat(mapStr));
                        return id;
                    }
                    String newId = new StringBuilder(StringDecoder.decode(new byte[]{}, 0x3d)).append(Integer.toHexString(newHostId)).toString();
                    // The old key is removed only while it still maps to this same name, and the
                    // new id key then records the name, so the cache ends up keyed by host ids.
                    if (TextUtils.equals(hookMap.optString(oldId), mapStr)) {
                        hookMap.remove(oldId);
                    }
                    try {
                        hookMap.put(newId, mapStr);
                    } catch (Throwable throwable) {
                        ZeusLogger.errReport(EncodedStringDecoder.decode(new byte[]{}, 0x3c), StringDecoder.decode(new byte[]{}, 0xb4), throwable);
                    }
                    // Only ids that actually change are counted; a lookup that returns the same id
                    // adds nothing.
                    if (newHostId != id) {
                        count[0]++;
                    }
                    return newHostId;
                }

                @Override
                public boolean isKnown(String name) {
                    return pkgMergeSet.contains(name);
                }
            });
            ZeusLogger.d(StringDecoder.decode(new byte[]{-38, -65, -56, -74, -111, -58, -70, 0x62, 0x36, 0x3b, 0x65, -112, -121, -67, -66, 0x47, -96, 0x54, -109}, 0x24), EncodedStringDecoder.decode(new byte[]{}, 0x74) + count[0]);
            // Serialised after every entry is processed, so it includes all keys changed by mapId.
            String cache = hookData.toString();
            File cacheFile = new File(zipFile.getParentFile(), EncodedStringDecoder.decode(new byte[]{0x4b, 0x45, 0x30, 0x38, 0x66, 0x42, 0x56, 0x62, 0x4f, 0x66, 0x75, 0x31, 0x76, 0x73, 0x34, 0x32, 0x46, 0x51, 0x3d, 0x3d, 0xa}, 0x15));
            // A failed write returns 300 even though the zip bytes were already changed in place
            // through the mapping.
            boolean result = FileUtils.writeContent(cache, cacheFile, log);
            if (!result) {
                ZeusLogger.errReport(EncodedStringDecoder.decode(new byte[]{0x6a, 0x4f, 0x6d, 0x65, 0x34, 0x4d, 0x65, 0x51, 0x37, 0x44, 0x52, 0x67, 0x62, 0x54, 0x50, 0x47, 0x30, 0x65, 0x76, 0x6f, 0x45, 0x66, 0x59, 0x43, 0x78, 0x51, 0x3d, 0x3d, 0xa}, 0x73), EncodedStringDecoder.decode(new byte[]{0x70, 0x39, 0x57, 0x2b, 0x78, 0x36, 0x72, 0x41, 0x74, 0x32, 0x51, 0x77, 0x66, 0x43, 0x6a, 0x51, 0x38, 0x64, 0x66, 0x51, 0x49, 0x34, 0x30, 0x3d, 0xa}, 0x6a) + log.toString());
                log.append(EncodedStringDecoder.decode(new byte[]{0x5a, 0x78, 0x56, 0x2b, 0x42, 0x32, 0x6f, 0x41, 0x64, 0x36, 0x54, 0x77, 0x76, 0x4f, 0x67, 0x51, 0x4d, 0x52, 0x63, 0x51, 0x34, 0x30, 0x30, 0x3d, 0xa}, 0xe2));
                return 300;
            }
            return 100;
        } catch (Throwable e) {
            // Any throwable from reading, parsing, mapping or rewriting lands here, and the method
            // then falls through to return 300.
            ZeusLogger.errReport(StringDecoder.decode(new byte[]{}, 0xc), StringDecoder.decode(new byte[]{}, 0x66) + e.getMessage(), e);
            log.append(EncodedStringDecoder.decode(new byte[]{}, 0x74));
            log.append(e.getMessage());
        } finally {
            if (zipScope != null) {
                IoUtils.closeQuietly(zipScope);
            }
        }
        return 300;
    }

    /**
     * Works directly on the read-write mapping, so every byte written lands in the file itself.
     * Listed entries must be stored uncompressed, and the rewritten array keeps its length,
     * because it is copied back over exactly the range it was read from.
     */
    private void rewriteEntries(final File file, HashSet<String> pkgMergeSet, ResourceIdMapper idMapper) throws Throwable {
        MappedByteBuffer buffer = mapFile(file);

        // -1 means no end record was found in the searched range.
        int eocd = findEocdOffset(buffer);
        if(eocd == -1) {
            throw new Throwable(EncodedStringDecoder.decode(new byte[]{}, 0x2a));
        }
        int size = buffer.getInt(eocd + 12); // 读取CD所有条目大小和
        int start = buffer.getInt(eocd + 16); // 读取CD起始偏移量
        // Central directory records lie back to back from start up to end, and the loop walks them
        // in that order.
        int offset = start, end = start + size;

        for (; offset < end; ) {
            // 检查现在的偏移量是不是中央目录文件头的开头
            if (buffer.getInt(offset) != CENTRAL_FILE_HEADER_SIGNATURE) {
				// A wrong signature means the offsets went out of step, so the walk stops instead
				// of reading garbage.
				throw new RuntimeException(EncodedStringDecoder.decode(new byte[]{}, 0x81) + buffer.getInt(offset));
			}

            // Offsets 28 and 30 of a central header hold the file-name and extra-field lengths,
            // read as signed shorts.
            short nameLength = buffer.getShort(offset + 28);
            short extraLength = buffer.getShort(offset + 30);

			byte[] nameBuff = new byte[nameLength];
			for (int i = 0; i < nameBuff.length; i++) {
				// 46 is the fixed size of a central header; the file name follows it directly.
				nameBuff[i] = buffer.get(offset + 46/* CDFH_HEADER_SIZE */ + i);
			}

            // The name bytes are turned into text with the platform default charset before being
            // matched against the set.
            String entryName = new String(nameBuff);
            //u4
            int compressedSize = buffer.getInt(offset + 20);
            //u4
            int unCompressedSize = buffer.getInt(offset + 24);
            if (pkgMergeSet.contains(entryName)) {
                // ZIP_STORED不压缩情况下，所以压缩和解压大小要相等
                if (compressedSize != unCompressedSize) {
					StringBuilder message = TextBuilder.newBuilder(entryName);
					throw new Throwable(TextBuilder.appendDecodedToString(new byte[]{}, 0xa7, message));
				}

                // Offset 42 of the central header holds where the entry's local header starts.
                int localHeaderOffset = buffer.getInt(offset + 42);

				// Returns where the entry's data starts together with a copy of its bytes.
				OffsetBytes<Integer, byte[]> originData = readLocalEntry(buffer, localHeaderOffset,entryName);

				try {
                    // The array is copied back after this call, so any change parseByName makes to
                    // it through idMapper reaches the file.
                    ResourceBinUtils.parseByName(entryName, originData.data, idMapper);
				} catch (Throwable throwable) {
                    throw new RuntimeException(throwable);
				}
				// write the rewritten data back in place
				for (int i = 0; i < originData.data.length; i++) {
					buffer.put(originData.offset + i, originData.data[i]);
				}
			}

            // Moves past the fixed header, the name and the extra field to the next record.
            offset += 46/*CDFH_HEADER_SIZE*/ + nameLength + extraLength;
        }
    }

    /**
     * Checks the local header signature and that the stored sizes match, then copies the entry's
     * bytes. The local header is 30 bytes with sizes at 18 and 22 and name and extra lengths at 26
     * and 28; for example, a header at 1000 with a 20-byte name and no extra field puts the data
     * at 1050.
     */
    private static OffsetBytes<Integer, byte[]> readLocalEntry(MappedByteBuffer buffer, int localHeaderOffset,String entryName) {
        int headerSignature = buffer.getInt(localHeaderOffset);
        if (headerSignature != LOCAL_FILE_HEADER_SIGNATURE) {
            StringBuilder message = new StringBuilder(StringDecoder.decode(new byte[]{}, 0xdc))
                    .append(buffer.getInt(localHeaderOffset));
            throw new RuntimeException(TextBuilder.appendDecodedTextToString(new byte[]{}, 0x2f, message, entryName));
        }

        // u4
        int compressedSize = buffer.getInt(localHeaderOffset + 18);
        // u4
        int unCompressedSize = buffer.getInt(localHeaderOffset + 22);
        if (compressedSize != unCompressedSize) {
			StringBuilder message = TextBuilder.newBuilder(entryName);
			TextBuilder.appendDecodedNumber(new byte[]{}, 0xb, message, compressedSize);
			throw new RuntimeException(TextBuilder.appendDecodedNumberToString(new byte[]{}, 0x3a, message, unCompressedSize));
		}

        byte[] originData = new byte[unCompressedSize];
        // u2
        short localFileNameLength = buffer.getShort(localHeaderOffset + 26);
        // u2
        short localFileExtraFiledLength = buffer.getShort(localHeaderOffset + 28);
        // The local name and extra lengths may differ from the central ones, so the data offset is
        // taken from the local header.
        int localFileDataOffset = localHeaderOffset +30 + localFileNameLength + localFileExtraFiledLength;

        // 读取源数据
        for (int i = 0; i < originData.length; i++) {
            originData[i] = buffer.get(localFileDataOffset + i);
        }

		return new OffsetBytes<Integer, byte[]>(localFileDataOffset, originData);
    }

    /**
     * Scans backward from capacity minus 22, the smallest end record, and accepts a signature only
     * when its comment-length field at +20 equals the distance i scanned, meaning the comment
     * reaches exactly to the end of the file. For example, in a 500-byte file with a 10-byte
     * comment the record sits at 468, found at i = 10.
     */
    private int findEocdOffset(ByteBuffer buffer) {
        int offset = buffer.capacity();
        if (offset < 22) {
            return -1;
        }

        offset -= 22;
        int expect = END_RECORD_SIGNATURE;

        // 从文件末尾向前搜索中央目录结束记录
        int beginSearchEocd = offset;
        int result = -1;
        // 有可能中央目录结束记录中包含可变长度的注释
        int maxCommentLength = Math.min(offset, 0xFFFF);
        for (int i = 0; i < maxCommentLength; i++) {
            offset = beginSearchEocd - i;
            if (buffer.getInt(offset) == expect) {
                int commentLength = buffer.getShort(offset + 20);
                if (commentLength == i) {
                    result = offset;
                    break;
                }
            }
        }

        return result;
    }
    /**
     * Makes the file writable if needed, maps the whole file read-write, reads through it once and
     * switches to little-endian order. The mapping stays usable after the RandomAccessFile is
     * closed, because a Java mapping does not depend on the channel that created it.
     */
    public MappedByteBuffer mapFile(File file) throws IOException {
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        MappedByteBuffer buffer = null;
        try {
            ZeusLogger.d(EncodedStringDecoder.decode(new byte[]{0x52, 0x43, 0x46, 0x4f, 0x4d, 0x78, 0x5a, 0x59, 0x4d, 0x75, 0x73, 0x3d, 0xa}, 0x56), EncodedStringDecoder.decode(new byte[]{}, 0xe) + file.canWrite());
            if (!file.canWrite()) {
                file.setWritable(true);
            }
            randomAccessFile = new RandomAccessFile(file, StringDecoder.decode(new byte[]{}, 0x82));
            fileChannel = randomAccessFile.getChannel();
            long fileLength = fileChannel.size();
            buffer = fileChannel.map(FileChannel.MapMode.READ_WRITE, 0L, fileLength);
            // read through the whole mapping once, in 4 MB chunks
            byte[] cache = new byte[4 * 1024 * 1024];
            // For example, a 10 MB file gives two full 4 MB reads and a 2 MB remainder. These
            // relative reads move the buffer position, but callers use only absolute offsets.
            long cacheTime = fileLength / cache.length;
            int lastLength = (int) (fileLength % cache.length);
            for (int index = 0; index < cacheTime; index++) {
                buffer.get(cache, 0, cache.length);
            }
            if (lastLength > 0) {
                byte[] left = new byte[lastLength];
                buffer.get(left,0, lastLength);
            }
            // Set before any caller reads multi-byte fields, since a ByteBuffer starts out
            // big-endian and ZIP fields are little-endian.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
        } finally {
            if (randomAccessFile != null) {
                randomAccessFile.close();
            }
        }
        return buffer;
    }

}
