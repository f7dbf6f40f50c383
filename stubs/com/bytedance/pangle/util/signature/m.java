// Stand-in for the plugin framework's ZIP helpers (not served): closing a ZIP file quietly, and finding and reading the ZIP end of
// central directory record (its offset, the central directory's offset and size, and whether a ZIP64 locator precedes it).
package com.bytedance.pangle.util.signature;

import android.util.Pair;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipFile;

public class m {
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int ZIP64_LOCATOR_SIGNATURE = 0x07064b50;
    private static final int EOCD_MIN_SIZE = 22;

    public static void vf(ZipFile zipFile) {
        if (zipFile == null) {
            return;
        }
        try {
            zipFile.close();
        } catch (IOException ignored) {
        }
    }

    public static Pair<ByteBuffer, Long> vf(RandomAccessFile file) throws IOException {
        long fileSize = file.length();
        if (fileSize < EOCD_MIN_SIZE) {
            return null;
        }
        int maxCommentSize = (int) Math.min(0xFFFF, fileSize - EOCD_MIN_SIZE);
        int bufferSize = EOCD_MIN_SIZE + maxCommentSize;
        long bufferOffset = fileSize - bufferSize;
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        file.seek(bufferOffset);
        file.readFully(buffer.array(), buffer.arrayOffset(), bufferSize);
        for (int commentSize = 0; commentSize <= maxCommentSize; commentSize++) {
            int start = bufferSize - EOCD_MIN_SIZE - commentSize;
            if (buffer.getInt(start) == EOCD_SIGNATURE && (buffer.getShort(start + 20) & 0xFFFF) == commentSize) {
                ByteBuffer eocd = ByteBuffer.allocate(EOCD_MIN_SIZE + commentSize);
                eocd.order(ByteOrder.LITTLE_ENDIAN);
                System.arraycopy(buffer.array(), buffer.arrayOffset() + start, eocd.array(), eocd.arrayOffset(), eocd.capacity());
                return Pair.create(eocd, bufferOffset + start);
            }
        }
        return null;
    }

    public static long vf(ByteBuffer eocd) {
        return eocd.getInt(eocd.position() + 16) & 0xFFFFFFFFL;
    }

    public static long s(ByteBuffer eocd) {
        return eocd.getInt(eocd.position() + 12) & 0xFFFFFFFFL;
    }

    public static boolean vf(RandomAccessFile file, long eocdOffset) throws IOException {
        long locatorOffset = eocdOffset - 20;
        if (locatorOffset < 0) {
            return false;
        }
        file.seek(locatorOffset);
        return Integer.reverseBytes(file.readInt()) == ZIP64_LOCATOR_SIGNATURE;
    }
}
