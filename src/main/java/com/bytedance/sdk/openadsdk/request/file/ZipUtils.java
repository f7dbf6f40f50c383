/*
 * Writes ZIP archives from in-memory byte arrays or from the files of a directory, and copies
 * streams while counting bytes. Each method buffers through a 4096-byte array. Failures are
 * reported through a return value or a log entry instead of being thrown.
 */
package com.bytedance.sdk.openadsdk.request.file;

import com.strings.cipher.runtime.StringDecoder;
import com.bytedance.sdk.component.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {


    /**
     * copy stream with memory buffer
     */
    private static long copyStream(InputStream input, OutputStream output) {
        // Copies until read returns -1 and returns the total number of bytes written. Any
        // exception returns 0, which is also the result for an empty input.
        byte[] buffer = new byte[4096];
        int n;
        long count = 0L;
        try {
            while (-1 != (n = input.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
            }
            return count;
        } catch (Exception e) {
            return 0L;
        }
    }

    public static int copyStreamCount(InputStream input, OutputStream output) {
        long count = copyStream(input, output);
        // Totals above Integer.MAX_VALUE, such as 3,000,000,000 bytes, return -1 instead of
        // wrapping to a negative int.
        if (count > Integer.MAX_VALUE) {
            return -1;
        }

        return (int) count;
    }

    /**
     * Entry names come only from the inner map keys; the outer keys just group items. If two
     * groups share an inner key, the duplicate name makes putNextEntry throw, and the method
     * returns false.
     */
    public static boolean zipMap(HashMap<String, HashMap<String, byte[]>> dataMap, String toFilePath) {
        try {
            Set<?> dataKeys = dataMap.keySet();
            FileOutputStream fis = new FileOutputStream(toFilePath);
            ZipOutputStream zos = new ZipOutputStream(fis);
            byte[] buffer = new byte[4096];
            InputStream is;

            for (Object dataKey : dataKeys) {
                final Set<?> keys;

                //find the next zip item
                HashMap<String, byte[]> data = dataMap.get((String) dataKey);
                if (data != null) {
                    keys = data.keySet();
                    for (Object key : keys) {
                        byte[] item = data.get((String) key);

                        // A null byte array is skipped and produces no entry.
                        if (item == null) {
                            continue;
                        }
                        is = new ByteArrayInputStream(item);
                        ZipEntry entry = new ZipEntry((String) key);

                        //add the entry into the zip file
                        zos.putNextEntry(entry);

                        int count;
                        //fill the content
                        while ((count = is.read(buffer)) != -1) {
                            zos.write(buffer, 0, count);
                        }
                        is.close();
                    }
                }
            }
            // Closing the stream finishes the archive. Any exception raised along the way is
            // logged and makes the method return false.
            zos.close();
        } catch (Exception e) {
            LogUtils.logException(e);
            return false;
        }
        return true;
    }

    public static void zipDirectory(String path, String saveTo) {
        try {
            File directory = new File(path);
            // When path is not a directory, no archive file is written at all.
            if (directory.isDirectory()) {
                String[] fileList = directory.list();
                byte[] buffer = new byte[4096];
                FileInputStream fis;
                ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(saveTo));
                for (String file : fileList) {
                    File item = new File(directory, file);
                    // Only files at the top level are zipped; subdirectories and their contents
                    // are skipped.
                    if (item.isDirectory()) {
                        continue;
                    }
                    String itemPath = item.getPath();
                    // The entry name keeps only the text after the last occurrence of the decoded
                    // separator. When the separator is not found, the full path is used.
                    int slash = itemPath.lastIndexOf(StringDecoder.decode(new byte[]{-65}, 82));
                    if (slash != -1 && slash != itemPath.length()) {
                        slash += 1;
                        itemPath = itemPath.substring(slash);
                    }
                    fis = new FileInputStream(item);
                    ZipEntry entry = new ZipEntry(itemPath);
                    zos.putNextEntry(entry);

                    int count;
                    //fill the content
                    while ((count = fis.read(buffer)) != -1) {
                        zos.write(buffer, 0, count);
                    }
                    fis.close();
                }
                zos.close();
            }
        } catch (Exception e) {
            // Errors are only logged, so an archive that was already created at saveTo may be left
            // partly written.
            LogUtils.logException(e);
        }
    }
}
