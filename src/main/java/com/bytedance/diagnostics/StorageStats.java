package com.bytedance.diagnostics;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.obfuscation.codec.strings.StringDecoder;

import java.io.File;

import obfuscation.runtime.codec.strings.table.StringCipher;

import org.json.JSONObject;

/**
 * Storage statistics collector.
 */
public class StorageStats {

    /**
     * Get total size of external storage.
     * @return total size in bytes
     */
    private static long externalTotalSpace() {
        try {
            File file = isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : null;

            return file != null ? file.getTotalSpace() : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get total size of root storage.
     * @return total size in bytes
     */
    private static long rootTotalSpace() {
        try {
            return fileTotalBytes(Environment.getRootDirectory());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get free size of external storage.
     * @return free size in bytes
     */
    private static long externalFreeSpace() {
        try {
            File file = isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : null;

            return file != null ? file.getFreeSpace() : 0;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Collect storage statistics and return as JSONObject.
     * Collects:
     * - App data size
     * - Root free space
     * - Root total space
     * - Size of the external files parent directory
     * - External free space
     * - External total space
     * 
     * @param context application context
     * @return storage info JSON
     */
    public static JSONObject collectStorageInfo(Context context) {
        JSONObject json = new JSONObject();

        try {
            json.put(StringCipher.decode(new byte[] {},198), appDataSize(context));
            json.put(StringDecoder.decode(new byte[] {},46), rootFreeSpace());
            json.put(StringDecoder.decode(new byte[] {},183), rootTotalSpace());
            json.put(StringCipher.decode(new byte[] {},225), cacheSize(context));
            json.put(StringDecoder.decode(new byte[] {},242), externalFreeSpace());
            json.put(StringDecoder.decode(new byte[] {},27), externalTotalSpace());

        } catch (Exception ignored) {
            // Ignore
        }

        return json;
    }

    /**
     * Get size of the parent of the external files directory.
     * @param context application context
     * @return size in bytes
     */
    private static long cacheSize(Context context) {
        try {
            File file = isExternalStorageMounted() ? PluginFileProvider.getExternalFilesDir(context, null) : null;

            return file != null ? dirSize(file.getParentFile()) : 0;

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get app data directory size.
     * @param context application context
     * @return app data size in bytes
     */
    private static long appDataSize(Context context) {
        try {
            File file = PluginFileProvider.getFilesDir(context);

            return dirSize(file.getParentFile());

        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get root directory free space.
     * @return free size in bytes
     */
    private static long rootFreeSpace() {
        try {
            return fileFreeBytes(Environment.getRootDirectory());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Get file system free bytes.
     * @param file target file/directory
     * @return free bytes
     */
    public static long fileFreeBytes(File file) {
        try {
            StatFs statFs = new StatFs(file.getPath());

            return statFs.getFreeBytes();

        } catch (Throwable ignored) {
        }

        return 0L;
    }

    /**
     * Get file system total bytes.
     * @param file target file/directory
     * @return total bytes
     */
    public static long fileTotalBytes(File file) {
        try {
            StatFs statFs = new StatFs(file.getPath());

            return statFs.getTotalBytes();

        } catch (Throwable ignored) {
        }

        return 0L;
    }

    /**
     * Calculate total directory size with recursive scan.
     * @param dir directory to calculate
     * @return total size in bytes
     */
    public static long dirSize(File dir) {
        long result = 0;

        File[] fileList = dir.listFiles();

        if (fileList == null) {
            return 0;
        }

        for (File child : fileList) {
            result += child.isDirectory() ? dirSize(child) : child.length();
        }

        return result;
    }

    /**
     * Check if external storage is mounted.
     * @return true if external storage is available
     */
    public static boolean isExternalStorageMounted() {
        return StringCipher.decode(new byte[] {},192).equals(Environment.getExternalStorageState());
    }
}
