/*
 * Walks a chunked binary XML buffer one event at a time and, as it goes, rewrites resource ids
 * inside the same byte array through the ResourceIdMapper. A caller opens a stream over that
 * array, then calls next or getEventType repeatedly. Each call runs parse, which reads chunks
 * until it can report a start, tag, end-tag, text or end state. Resource id map chunks fill idMap.
 * Each start tag then hands reference-typed attribute values to remapReference and, when an id map
 * was out of order, reorders its attribute records in data. ChunkStack tracks element nesting and
 * namespace entries so parse can tell when the document has closed.
 */
package com.bytedance.pangle.res.binary;

import com.strings.codec.core.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import app.util.strings.codec.table.LiteralDecoder;
import app.util.text.helper.MiscHelper;

public class ChunkParser {
    private final byte[] data;
    private final ResourceIdMapper resolver;
    /**
     * Maps an entry's index in the latest resource id map chunk to its remapped id, kept only for
     * ids at or above 2130706432 (0x7f000000); start tags look up each attribute's second word
     * here.
     */
    public HashMap<Integer, Integer> idMap = new HashMap();
    /**
     * Set once any id map chunk lists its kept ids out of ascending order and never cleared
     * afterwards, not even by close, so later start tags reorder if any earlier map was unsorted.
     */
    public boolean reordered = false;
    private final ChunkStack stack = new ChunkStack();
    private boolean initialized = false;
    /**
     * Event codes returned by getEventType; parseAll stops on the literal 1, so stateEnd has to
     * keep that value.
     */
    public int stateStart = 0;
    public int stateEnd = 1;
    public int stateTag = 2;
    public int stateEndTag = 3;
    public int stateText = 4;
    private TypedDataReader reader;
    /**
     * -1 while parse is still searching for an event; reset sets it before each search.
     */
    private int state;
    /**
     * Set when an end tag is returned so the element's frame is dropped at the start of the next
     * parse call rather than immediately.
     */
    private boolean pendingPop;
    private int[] entryOffsets;
    /**
     * Five ints per attribute of the current start tag, with the fourth word cut down to its top
     * byte.
     */
    private int[] records;
    private int lastIndex;

    /**
     * data must hold the same bytes the stream given to open reads from its start, because stream
     * positions are used as offsets into data when ids are written back.
     */
    public ChunkParser(byte[] input, ResourceIdMapper mapper) {
        resolver = mapper;
        data = input;
        reset();
    }

    private void parse() throws IOException {
        // The first call checks the leading word against two accepted values, skips the next int,
        // lets HeaderReader consume what follows, and pushes the root frame that the end check
        // below relies on.
        if (!initialized) {
            reader.expectEither(524291, 524289);
            reader.skipInt();
            HeaderReader.read(reader);
            stack.pushFrame();
            initialized = true;
        }

        // prevState is the event returned by the previous call and stays fixed for the whole loop;
        // once stateEnd is reached, every further call returns it without reading.
        int prevState = state;
        if (prevState == stateEnd) {
            return;
        }

        reset();
        while (true) {
            // Drops the frame of the element closed by the previous end tag; discardFrame leaves
            // the bottom frame in place.
            if (pendingPop) {
                pendingPop = false;
                stack.discardFrame();
            }

            // The document is over when an end tag has brought nesting back to the root frame and
            // that frame holds no namespace entries, i.e. depth 1 and peekTop 0.
            if (prevState == stateEndTag && stack.getDepth() == 1 &&
                    stack.peekTop() == 0) {
                state = stateEnd;
                return;
            }

            // After stateStart, the previous call has already consumed the start-tag type word, so
            // it is assumed rather than read again.
            int type = prevState == stateStart ? 1048834 : reader.readInt();

            // resource id map chunk
            if (type == 524672) {
                idMap.clear();
                int chunkSize = reader.readInt();
                // The size must be at least the eight header bytes and a multiple of four, and its
                // payload must fit in what is left of data; e.g. 24 passes when at least 16 bytes
                // remain.
                if (chunkSize < 8 || chunkSize % 4 != 0
                        || chunkSize - 8 > data.length - ResourceBinUtils.getPosition(reader)) {
                    throw new IOException(MiscHelper.appendDecodedOnlyResult(new byte[] {25,55}, 182, new StringBuilder(StringDecoder.decode(new byte[]{}, 43)).append(chunkSize)));
                }

                int entryStart = ResourceBinUtils.getPosition(reader);
                // The size is counted in ints, and the two header ints (type and size) were
                // already read, so e.g. chunkSize 24 gives 6 words and 4 ids.
                int entryCount = chunkSize / 4;

                entryOffsets = reader.readIntArray(entryCount - 2);
                ArrayList<Integer> resIds = new ArrayList();
                for (int i = 0; i < entryOffsets.length; ++i) {
                    int resId = entryOffsets[i];
                    // Each id is remapped at its own offset in data, i * 4 bytes past the first
                    // id.
                    resId = ResourceBinUtils.remapReference(data, resId, i * 4 + entryStart, resolver);
                    int k = i;
                    if(resId >= 2130706432){
                        idMap.put(k,resId);
                        resIds.add(resId);
                    }
                }

                ArrayList<Integer> sorted = new ArrayList(resIds);
                Collections.sort(sorted);
                // Comparing with a sorted copy catches any out-of-order pair; e.g. [0x7f010005,
                // 0x7f010002] sets reordered, while [0x7f010002, 0x7f010005] does not.
                if (!resIds.equals(sorted)) {
                    reordered = true;
                }

                continue;
            }

            // Any type outside the five node types fails the parse.
            if (type < 1048832 || type > 1048836) {
                throw new IOException(MiscHelper.appendDecodedOnly(new byte[] {}, 107, new StringBuilder(LiteralDecoder.decode(new byte[]{},194)).append(type)));
            }

            // The first start tag since initialization is reported as stateStart and is only
            // parsed on the next call, with its type word already read.
            if (type == 1048834 && prevState == -1) {
                state = stateStart;
                return;
            }

            reader.skipInt();
            int line = reader.readInt();
            reader.skipInt();

            if (type != 1048832 && type != 1048833) {
                // start tag
                if (type == 1048834) {
                    line = reader.readInt();
                    reader.readInt();
                    reader.skipInt();
                    // Both counts are masked to their low 16 bits.
                    int elAttrCount = reader.readInt() & '\uffff';
                    int elClassAttr = reader.readInt() & '\uffff';
                    lastIndex = elClassAttr - 1;
                    int M = ResourceBinUtils.getPosition(reader);
                    // Each attribute takes five ints (20 bytes); e.g. 3 attributes need 60 bytes
                    // left in data.
                    if (elAttrCount * 5 * 4 > data.length - M) {
                        throw new IOException("Attribute count " + elAttrCount + " exceeds chunk data");
                    }
                    records = reader.readIntArray(elAttrCount*5);
                    int z;
                    // Shifting the fourth word of each record right by 24 keeps only its top byte,
                    // the value type tested below; e.g. 0x01000008 becomes 1.
                    for (z = 3; z < records.length; z += 5) {
                        records[z] >>>= 24;
                    }
                    if (records.length != elAttrCount * 5) {
                        throw new RuntimeException();
                    }
                    boolean hasReferenceToChange = false;
                    for (z = 0; z < elAttrCount; ++z) {
                        int resourceId = records[z * 5 + 1];
                        if (idMap.containsKey(resourceId)) {
                            hasReferenceToChange = true;
                        }
                        // attribute values of reference type carry a resource id
                        if (records[z * 5 + 3] == 1 || records[z * 5 + 3] == 2) {
                            int x = 4 + z * 5;
                            int oldLoc = ResourceBinUtils.remapReference(data, records[x], x * 4 + M, resolver);
                        }
                    }
                    // Records are reordered in data only when this tag uses a mapped attribute and
                    // some id map was unsorted; the records array itself keeps the old order.
                    if (hasReferenceToChange && reordered) {
                        ResourceBinUtils.reorderEntries(M, data, records, elAttrCount, idMap);
                    }
                    // Each element gets its own frame, which is dropped after its end tag.
                    stack.pushFrame();
                    state = stateTag;
                    return;
                }
                // end tag
                if (type == 1048835) {
                    line = reader.readInt();
                    reader.readInt();
                    state = stateEndTag;
                    pendingPop = true;
                    return;
                }
                // text
                if (type == 1048836) {
                    int strIndex = reader.readInt();
                    reader.skipInt();
                    reader.skipInt();
                    state = stateText;
                    return;
                }
                continue;
            }
            // start namespace
            if (type == 1048832) {
                // A namespace start adds its two ints as an entry on the top frame.
                int strOffset = reader.readInt();
                int flags = reader.readInt();
                stack.addEntry(strOffset, flags);
            } else {
                // The other namespace chunk skips its two ints and removes the latest entry from
                // the top frame.
                reader.skipInt();
                reader.skipInt();
                stack.popFrame();
            }
        }
    }


    /**
     * Clears per-event state before each search; the constructor, parse and close all call it.
     */
    private void reset() {
        state = -1;
        records = null;
        lastIndex = -1;
    }

    public int next() throws IOException {
        return this.getEventType();
    }

    /**
     * Requires open with a non-null stream first; if parsing throws an IOException, close runs
     * before the exception is rethrown.
     */
    public int getEventType() throws IOException {
        if(reader == null) {
            throw new RuntimeException(LiteralDecoder.decode(new byte[]{},117));
        } else {
            try {
                this.parse();
                return this.state;
            } catch (IOException e) {
                this.close();
                throw e;
            }
        }
    }

    /**
     * A null stream creates no new reader.
     */
    public void open(InputStream inputStream) {
        close();
        if (inputStream != null) {
            this.reader = new TypedDataReader(new BufferedInput(new CountingInputStream(inputStream)));
        }
    }

    /**
     * Acts only after parse has initialized; it then forgets the reader, id offsets and stack so
     * the next open starts fresh, while idMap and reordered are kept.
     */
    public void close() {
        if(this.initialized != false) {
            this.initialized = false;
            this.reader = null;
            this.entryOffsets = null;
            this.stack.clear();
            this.reset();
        }
    }

    public void setInput(InputStream inputStream) {
        this.open(inputStream);
    }

    /**
     * Flat int array of frames, each laid out as count, prefix/uri pairs, count, so both ends of a
     * frame hold its entry count; e.g. one frame with one entry is [1,p,u,1].
     */
    public static final class ChunkStack {
        private int[] items = new int[32];
        private int size;
        private int depth;

        public ChunkStack() {
        }

        public void pushFrame() {
            this.ensureCapacity(2);
            this.items[this.size] = 0;
            this.items[this.size + 1] = 0;
            this.size += 2;
            ++this.depth;
        }

        /**
         * Removes the last entry of the top frame, not the frame itself, and updates both counts;
         * returns false when the frame has no entries. E.g. [2,p,u,p2,u2,2] becomes [1,p,u,1].
         */
        public boolean popFrame() {
            if(this.size == 0) {
                return false;
            } else {
                int count = this.items[this.size - 1];
                if(count == 0) {
                    return false;
                } else {
                    --count;
                    this.items[this.size - 3] = count;
                    int offset = this.size - 3 - (count * 2 + 1);
                    this.items[offset] = count;
                    this.size -= 2;
                    return true;
                }
            }
        }

        public int getDepth() {
            return this.depth;
        }

        /**
         * Entry count of the top frame, or 0 when the stack is empty.
         */
        public int peekTop() {
            return this.size == 0?0:this.items[this.size - 1];
        }

        public void clear() {
            this.size = 0;
            this.depth = 0;
        }

        /**
         * Removes the whole top frame unless it starts at index 0, so the bottom frame is never
         * discarded; e.g. [0,0,1,p,u,1] drops to [0,0], while [0,0] is left as it is.
         */
        public void discardFrame() {
            if(this.size != 0) {
                int count = this.items[this.size - 1];
                int offset = this.size - 1 - count * 2;
                if(offset - 1 != 0) {
                    this.size -= 2 + count * 2;
                    --this.depth;
                }
            }
        }

        /**
         * Appends a prefix/uri pair to the top frame, creating a frame if none exists. The pair
         * overwrites the old trailing count and a new count follows it; e.g. [0,0] becomes
         * [1,p,u,1].
         */
        public void addEntry(int prefix, int uri) {
            if(this.depth == 0) {
                this.pushFrame();
            }

            this.ensureCapacity(2);
            int count = this.items[this.size - 1];
            int newCount = count + 1;
            this.items[this.size - 1 - count * 2 - 1] = newCount;
            this.items[this.size - 1] = prefix;
            this.items[this.size] = uri;
            this.items[this.size + 1] = newCount;
            this.size += 2;
        }

        /**
         * Grows when free slots are at most needed, to (length + free) * 2; e.g. length 32 with
         * size 30 grows to 68.
         */
        private void ensureCapacity(int needed) {
            int free = this.items.length - this.size;
            if(free > needed) {
                return;
            }
            int[] grown = new int[(this.items.length + free) * 2];
            System.arraycopy(this.items, 0, grown, 0, this.size);
            this.items = grown;
        }
    }
}
