/*
 * Static helpers for random hex tokens, a reflection-based int lookup, recursive deletion,
 * whole-file reads and replace-by-rename writes, plus a binary search over packed key/value int
 * arrays. The writer depends on ae to create its temporary file and on closeQuietly to release
 * handles, and af delegates the reading to a(File, byte[], int).
 */
package com.kwad.sdk.utils.a;

import com.codec.text.decode.StringDecoder;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import app.util.strings.codec.core.TextDecoder;

public final class h {

    /**
     * Holder class: its SecureRandom and digit table are created when RO first uses them, then
     * reused for every token.
     */
    public static final class a {
        public static final SecureRandom aZW = new SecureRandom();
        public static final char[] aZX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    }

    /**
     * Returns 16 random bytes as 32 lowercase hex characters.
     */
    public static String RO() {
        byte[] bytes = new byte[16];
        a.aZW.nextBytes(bytes);
        char[] chars = new char[32];
        for (int i = 0; i < 16; i++) {
            byte b = bytes[i];
            // Byte i fills chars 2i and 2i+1, and the masks undo sign extension. For example, 0xA7
            // is -89: (-89 >> 4) & 15 = 10 gives 'a', and -89 & 15 = 7 gives '7'.
            int idx = i << 1;
            chars[idx] = a.aZX[(b >> 4) & 15];
            chars[idx + 1] = a.aZX[b & 15];
        }
        return new String(chars);
    }

    /**
     * Reads an int through reflection on a static field of a hidden class; falls back to 4096.
     */
    public static int RP() {
        // Any Throwable, from a missing member to denied access or unboxing a null result, yields
        // the fallback.
        try {
            Class<?> vmClass = Class.forName(StringDecoder.decode(new byte[]{}, 246));
            Field runtimeField = vmClass.getDeclaredField(TextDecoder.decode(new byte[]{}, 134));
            runtimeField.setAccessible(true);
            Method getMethod = vmClass.getDeclaredMethod(TextDecoder.decode(new byte[]{}, 175));
            getMethod.setAccessible(true);
            // The static field's value, read with get(null), is the receiver of the no-argument
            // method.
            return (Integer) getMethod.invoke(runtimeField.get(null));
        } catch (Throwable th) {
            return 4096;
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception th) {
            }
        }
    }

    /**
     * Deletes a file or a whole directory tree if present, and silently ignores any failure.
     */
    public static void g(File file) {
        try {
            if (file.exists()) {
                ag(file);
            }
        } catch (Exception th) {
        }
    }

    /**
     * Makes sure the file exists, creating its parent directories when needed.
     */
    public static boolean ae(File file) throws IOException {
        if (file.isFile()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent == null || !parent.isDirectory()) {
            return parent != null && parent.mkdirs() && file.createNewFile();
        } else {
            // Returns false if something, such as a directory, already exists at this path.
            return file.createNewFile();
        }
    }

    /**
     * Children go first because only an empty directory can be deleted; the results of delete are
     * ignored.
     */
    private static void ag(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    ag(child);
                }
            }
        }
        file.delete();
    }

    public static byte[] af(File file) throws IOException {
        if (!file.isFile()) {
            return null;
        }
        long size = file.length();
        // Rejects lengths that need more than 32 bits before narrowing to int.
        if (size >> 32 != 0) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 24) + file.getPath());
        }
        byte[] bytes = new byte[(int) size];
        a(file, bytes, (int) size);
        return bytes;
    }

    /**
     * Stops at length bytes or at end of file; after an early end, the rest of output is left
     * untouched.
     */
    public static void a(File file, byte[] output, int length) throws IOException {
        RandomAccessFile accessFile = new RandomAccessFile(file, TextDecoder.decode(new byte[]{}, 138));
        int offset = 0;
        try {
            while (offset < length) {
                int read = accessFile.read(output, offset, length - offset);
                if (read >= 0) {
                    offset += read;
                } else {
                    return;
                }
            }
        } finally {
            closeQuietly(accessFile);
        }
    }

    /**
     * Writes the data to a sibling file first, then replaces the target with it.
     */
    public static boolean a(File target, byte[] data) {
        try {
            File temp = new File(target.getParent(), target.getName() + StringDecoder.decode(new byte[]{}, 16));
            if (!ae(temp)) {
                return false;
            }
            RandomAccessFile fileAccess = new RandomAccessFile(temp, StringDecoder.decode(new byte[]{}, 145));
            try {
                // setLength trims any leftover bytes from an earlier, longer temporary file.
                fileAccess.setLength(data.length);
                fileAccess.write(data);
                closeQuietly(fileAccess);
                // The target is deleted first because File.renameTo is not guaranteed to replace
                // an existing file; if deletion fails, false is returned and the temporary file
                // remains.
                if (!target.exists() || target.delete()) {
                    return temp.renameTo(target);
                }
                return false;
            } finally {
                closeQuietly(fileAccess);
            }
        } catch (Exception th) {
            return false;
        }
    }

    /**
     * Searches the keys at the even slots of a key/value pair array.
     * Returns the pair index whose key equals the value, otherwise the index
     * of the last pair with a smaller key (-1 if there is none).
     */
    public static int binarySearch(int[] indexes, int value) {
        // Keys must ascend, and an odd trailing element is ignored. With {10,7,20,8,30,9} and
        // value 25: mid 1 (20 < 25) sets low to 2, mid 2 (30 > 25) sets high to 1, so 1 is
        // returned; value 5 gives -1.
        int low = 0;
        int high = indexes.length / 2 - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int midVal = indexes[mid << 1];
            if (midVal < value) {
                low = mid + 1;
            } else if (midVal <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return high;
    }
}
