/*
 * Helpers that drive ChunkParser and ResTableParser over a resource file's bytes and rewrite
 * resource ids in place through a ResourceIdMapper. parseByName picks a parser from the file name,
 * and parseAll runs ChunkParser until its end state. remapReference and reorderEntries are the
 * in-place edits ChunkParser calls while reading.
 */
package com.bytedance.pangle.res.binary;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import app.util.strings.codec.table.LiteralDecoder;

public class ResourceBinUtils {


    /**
     * Reader position cast to int, which ChunkParser uses as an offset into its byte array; it
     * matches that offset only when the stream reads the array from its start.
     */
    public static int getPosition(TypedDataReader reader) {
        return (int) reader.input.getCountingStream().getPosition();
    }

    // Ids of the app package (0x7f......) are remapped and written back in place.
    public static int remapReference(byte[] data, int resId, int position, ResourceIdMapper resolver) {
        // Ids below 2130706432 are returned unchanged and data is left untouched.
        if (resId >= 2130706432) {
            int newId = resolver.mapId(resId);
            byte[] newIdBytes = emptyArray(newId);
            data[position] = newIdBytes[0];
            data[position + 1] = newIdBytes[1];
            data[position + 2] = newIdBytes[2];
            data[position + 3] = newIdBytes[3];
            return newId;
        }
        return resId;
    }

    /**
     * The stream reads the same array the parser edits, so stream positions are valid offsets into
     * content. The loop runs until next returns 1 (stateEnd), and an IOException ends it early.
     */
    public static void parseAll(byte[] content, ResourceIdMapper resolver) throws IOException {
        ChunkParser parser = new ChunkParser(content, resolver);
        parser.setInput(new ByteArrayInputStream(content));
        do {
        } while (1 != parser.next());
    }

    /**
     * Null or empty names and names the resolver does not know are ignored; of the rest, only
     * names matching the decoded literals below are parsed, and any other name leaves data
     * unchanged.
     */
    public static void parseByName(String name, byte[] data, ResourceIdMapper resolver) throws Throwable {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!resolver.isKnown(name)) {
            return;
        }
        if (name.equals(LiteralDecoder.decode(new byte[]{},89))) {
            parseAll(data, resolver);
        } else if (name.endsWith(LiteralDecoder.decode(new byte[]{},58)) && name.startsWith(LiteralDecoder.decode(new byte[]{},134)) || TextUtils.equals(name, StringDecoder.decode(new byte[]{}, 105))) {
            parseAll(data, resolver);
        } else if (name.equals(StringDecoder.decode(new byte[]{},128))) {
            new ResTableParser(data, resolver).parse();
        }
    }

    public static byte[] emptyArray(int value) {
        return new byte[]{};
    }

    /**
     * Collects the 20-byte records whose name index is in reorderMapping, then writes them back in
     * ascending order of mapped id into consecutive slots starting at the first such record. E.g.
     * matching records at slots 0 and 1 that map to 0x7f010005 and 0x7f010002 end up swapped. When
     * two records map to the same id, currentMapping keeps only the later one.
     */
    public static void reorderEntries(int fileOffset, byte[] fileInput, int[] entryMapping, int entryCount, HashMap<Integer, Integer> reorderMapping) {
        HashMap<Integer, byte[]> reorderedPackedEntries = new HashMap<>();
        HashMap<Integer, Integer> currentMapping = new HashMap<>();

        int firstReorderedIndex = -1;

        for (int i = 0; i < entryCount; i++) {
            int currentEntryMapping = entryMapping[i * 5 + 1];
            if (reorderMapping.containsKey(currentEntryMapping)) {
                if (firstReorderedIndex == -1) {
                    firstReorderedIndex = i;
                }

                int entryStart = fileOffset + i * 4 * 5;
                int entryEnd = entryStart + 4 * 5;
                reorderedPackedEntries.put(i, Arrays.copyOfRange(fileInput, entryStart, entryEnd));
                currentMapping.put(reorderMapping.get(currentEntryMapping), i);
            }
        }

        ArrayList<Integer> sortedMappingKeys = new ArrayList<>(currentMapping.keySet());
        Collections.sort(sortedMappingKeys);

        int j = 0;
        for (Integer sortedKey : sortedMappingKeys) {
            byte[] packedEntry = reorderedPackedEntries.get(currentMapping.get(sortedKey));
            System.arraycopy(packedEntry, 0, fileInput, fileOffset + (j + firstReorderedIndex) * 5 * 4, packedEntry.length);
            j++;
        }
    }
}
