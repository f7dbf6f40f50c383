/*
 * Blocking file helpers for recursive deletion, zipping a directory's direct children into an
 * archive beside it, writing a string to a file, and copying a file into a stream. Each helper
 * catches its own IOExceptions, logs them through LogUtils and does not rethrow, so callers never
 * see a failure. closeQuietly is the shared close step in every finally block. zipDirectory feeds
 * each child through writeFileToStream, and deleteFile and deleteDirectoryContents call each other
 * to walk a tree.
 */
package com.bytedance.sdk.openadsdk.platform;

import com.strings.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * listFiles returns null for a non-directory or on an I/O error, and that case is skipped.
     * Only the children are handled, so directories in the tree are emptied and left in place.
     */
    private static void deleteDirectoryContents(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File file1 : files) {
                deleteFile(file1);
            }
        }
    }

    /**
     * Null is ignored, and a close failure is logged rather than thrown, so it cannot replace an
     * exception already raised in the caller's try body.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                LogUtils.logError(StringDecoder.decode(new byte[]{}, 16), e);
            }
        }
    }

    public static File zipDirectory(File file, String zipName) {
        ZipOutputStream zipOutputStream = null;
        File zipFile = null;
        try {
            // The archive sits in the source's parent. When getParentFile is null (a bare relative
            // name), new File(null, zipName) resolves against the working directory.
            zipFile = new File(file.getParentFile(), zipName);
            // For a missing or non-directory source, no archive is written, yet its File is still
            // returned.
            if (file.exists() && file.isDirectory()) {
                zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
                // Entries are flat and named by each child's bare name, so nested paths are not
                // recorded.
                for (File child : file.listFiles()) {
                    zipOutputStream.putNextEntry(new ZipEntry(child.getName()));
                    writeFileToStream(zipOutputStream, child);
                    zipOutputStream.closeEntry();
                }
                zipOutputStream.flush();
            }
        } catch (IOException e) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 83), e);
        } finally {
            closeQuietly(zipOutputStream);
        }
        return zipFile;
    }

    public static void writeString(String content, File file) {
        BufferedWriter bufferedWriter = null;
        try {
            // FileWriter truncates any existing content and uses the platform default charset.
            bufferedWriter = new BufferedWriter(new FileWriter(file));
            bufferedWriter.write(content);
        } catch (FileNotFoundException e) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 111), e);
        } catch (IOException e) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 43), e);
        } finally {
            closeQuietly(bufferedWriter);
        }
    }

    public static void writeFileToStream(OutputStream outputStream, File file) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // A 1 MiB (1048576-byte) buffer is allocated on every call.
            byte[] buffer = new byte[1048576];
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 only at end of file. For example, a 2.5 MiB file typically takes
                // reads of 1, 1 and 0.5 MiB before the -1.
                if (read != -1) {
                    outputStream.write(buffer, 0, read);
                } else {
                    break;
                }
            }
        } catch (FileNotFoundException e) {
            LogUtils.logError(StringDecoder.decode(new byte[]{}, 173), e);
        } catch (IOException e) {
            LogUtils.logError(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 203), e);
        } finally {
            // Only the input is closed. outputStream belongs to the caller, and zipDirectory still
            // closes the entry afterwards.
            closeQuietly(fileInputStream);
        }
    }

    public static void deleteFile(File file) {
        if (file.isDirectory()) {
            deleteDirectoryContents(file);
        } else {
            // The boolean result of delete is ignored.
            file.delete();
        }
    }
}
