// Stand-in for the file helpers of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class ContextUtils {
    private ContextUtils() {
    }

    /** The path of the named folder under the app's files folder. */
    public static String getDirPath(Context context, String name) {
        return new File(context.getFilesDir(), name).getPath();
    }

    public static boolean pathExists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    /** Deletes the file, or the folder with all that it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** A buffered stream of the file, or null when it can't be opened. */
    public static BufferedInputStream openFileStream(String path) {
        try {
            return new BufferedInputStream(new FileInputStream(path));
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static void delete(String path) {
        deleteFile(new File(path));
    }

    /** Makes the folder where it is missing. */
    public static void createDirectory(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't make " + dir);
        }
    }

    public static void ensureDirectory(File dir) throws IOException {
        createDirectory(dir);
    }

    public static void copyFile(File source, File target) throws IOException {
        java.nio.file.Files.copy(source.toPath(), target.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Copies the app's asset at the path into the file. */
    public static void installFile(Context context, String assetPath, File target) throws IOException {
        try (java.io.InputStream in = context.getAssets().open(assetPath);
             java.io.OutputStream out = new java.io.FileOutputStream(target)) {
            in.transferTo(out);
        }
    }

    /** Whether the file is there and holds something. */
    public static boolean isFileValid(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }
}
