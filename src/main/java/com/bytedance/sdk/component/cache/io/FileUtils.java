/*
 * Holds two charsets resolved once in the static initializer, plus a helper that deletes
 * everything inside a directory depth first.
 */
package com.bytedance.sdk.component.cache.io;

import com.text.codec.runtime.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import guard.strings.codec.core.impl.TextDecoder;

public final class FileUtils {
    public static final Charset CHARSET_PRIMARY;
    public static final Charset CHARSET_SECONDARY;

    public static void deleteRecursively(File directory) throws IOException {
        File[] clist = directory.listFiles();
        // listFiles returns null when the path is not a readable directory, and that is reported
        // as an IOException naming it.
        if (clist == null) {
            throw new IOException(TextDecoder.decode(new byte[]{}, 226) + directory);
        } else {

            for (File child : clist) {
                // A subdirectory is emptied before its own delete, because File.delete fails on a
                // non-empty directory. The top directory itself is kept.
                if (child.isDirectory()) {
                    deleteRecursively(child);
                }
                if (!child.delete()) {
                    throw new IOException(TextDecoder.decode(new byte[]{}, 19) + child);
                }
            }
        }
    }

    static {
        CHARSET_PRIMARY = Charset.forName(StringDecoder.decode(new byte[]{}, 16));
        CHARSET_SECONDARY = Charset.forName(StringDecoder.decode(new byte[]{}, 179));
    }
}
