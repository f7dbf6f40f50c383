// Stand-in for the ad SDK's web-cache file helpers (SDK internal, not served): writes a resource into the cache
// folder within a size limit, reads a file back, and deletes a folder with what it holds.
package com.bytedance.sdk.openadsdk.request.file;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CacheFileUtils {
    // maxSizeMb <= 0 means no limit; false when nothing was written or the limit was passed
    public static boolean writeToFile(InputStream input, String dir, String name, int maxSizeMb) {
        if (input == null || dir == null || name == null) {
            return false;
        }
        long limit = maxSizeMb <= 0 ? Long.MAX_VALUE : maxSizeMb * 1048576L;
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, name);
        long written = 0;
        try (InputStream in = input; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                written += read;
                if (written > limit) {
                    break;
                }
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            file.delete();
            return false;
        }
        if (written > limit || written == 0) {
            file.delete();
            return false;
        }
        return true;
    }

    public static boolean writeToFile(byte[] data, String dir, String name, int maxSizeMb) {
        return data != null && writeToFile(new ByteArrayInputStream(data), dir, name, maxSizeMb);
    }

    public static byte[] readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    public static void deleteFiles(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
