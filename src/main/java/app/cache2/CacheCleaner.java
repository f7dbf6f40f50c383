/*
 * Deletes the app's cache and data directories. clearCache visits a fixed list of locations: the
 * internal cache, the external cache when the storage state matches a decoded constant, two
 * directories formed from a decoded prefix plus the package name, and the files directory. It then
 * visits each path the caller passes, handing every location to deleteFolderSafely. That method
 * walks depth-first, deleting files and recursing into subdirectories before removing the
 * directory itself, and logs and skips any entry that fails.
 */
package app.cache2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.app.codec.StringDecoder;
import app.util.strings.codec.TextDecoder;
import app.util.text.helper.MiscHelper;

import java.io.File;

/**
 * 缓存清理器
 * 清理应用内部和外部缓存文件
 */
public class CacheCleaner {

    private static void clearExternalCache(Context context) {
        // The external cache is touched only when getExternalStorageState equals the decoded state
        // string; otherwise nothing happens.
        if (Environment.getExternalStorageState().equals(
                StringDecoder.decode(new byte[]{}, 17))) {
            deleteFolderSafely(context.getExternalCacheDir());
        }
    }

    private static void clearFilesDir(Context context) {
        deleteFolderSafely(context.getFilesDir());
    }

    private static void clearInternalCache(Context context) {
        deleteFolderSafely(context.getCacheDir());
    }

    /**
     * Files here are only scheduled with deleteOnExit and stay until the VM exits, so a directory
     * that held files is still non-empty when its own delete runs and is left in place.
     */
    private static void deleteFolder(File folder) {
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            return;
        }
        for (File f : folder.listFiles()) {
            Log.i(TextDecoder.decode(new byte[]{}, 145),
                    TextDecoder.decode(new byte[]{}, 186) + f.getPath());
            try {
                if (f.isDirectory()) {
                    deleteFolder(f);
                } else {
                    f.deleteOnExit();
                }
            } catch (Exception e) {
                Log.i(StringDecoder.decode(new byte[]{}, 107),
                        StringDecoder.decode(new byte[]{}, 127) + e.toString());
            }
        }
        folder.delete();
    }

    private static void clearDatabase(Context context, String path) {
        context.deleteDatabase(path);
    }

    private static void deletePath(String folderPath) {
        deleteFolderSafely(new File(folderPath));
    }

    private static void clearAppDataDir(Context context) {
        // Builds the path by appending the package name to a decoded prefix and passing that
        // builder through MiscHelper.appendDecodedOnly.
        deleteFolderSafely(new File(MiscHelper.appendDecodedOnly(
                new byte[]{}, 231,
                new StringBuilder().append(
                        StringDecoder.decode(new byte[]{}, 119))
                        .append(context.getPackageName()))));
    }

    private static void deleteFolderSafely(File folder) {
        if (folder == null || !folder.exists() || !folder.isDirectory()) {
            return;
        }
        for (File f : folder.listFiles()) {
            Log.i(TextDecoder.decode(new byte[]{}, 87),
                    StringDecoder.decode(new byte[]{}, 134) + f.getPath());
            try {
                if (f.isDirectory()) {
                    deleteFolderSafely(f);
                } else {
                    // The delete result is logged rather than checked, so a file that cannot be
                    // deleted does not stop the walk.
                    boolean del = f.delete();
                    Log.i(StringDecoder.decode(new byte[]{}, 214),
                            StringDecoder.decode(new byte[]{}, 69) + del);
                }
            } catch (Exception e) {
                Log.i(TextDecoder.decode(new byte[]{}, 64),
                        StringDecoder.decode(new byte[]{}, 83) + e.toString());
            }
        }
        // File.delete removes only an empty directory, so if any child survived, this returns
        // false and the directory stays.
        folder.delete();
    }

    /**
     * 清理所有缓存
     * @param context 应用上下文
     * @param extraDirs 额外清理的目录路径
     */
    public static void clearCache(Context context, String... extraDirs) {
        clearInternalCache(context);
        clearExternalCache(context);
        clearAppDataDir(context);
        clearAppCacheDir(context);
        clearFilesDir(context);
        // Extra paths run after the fixed locations; calling with no varargs cleans only the fixed
        // set.
        for (String dir : extraDirs) {
            deletePath(dir);
        }
    }

    private static void clearAppCacheDir(Context context) {
        deleteFolderSafely(new File(MiscHelper.appendDecodedOnly(
                new byte[]{}, 93,
                new StringBuilder()
                        .append(TextDecoder.decode(new byte[]{}, 154))
                        .append(context.getPackageName()))));
    }
}
