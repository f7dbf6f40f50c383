/*
 * Builds the plugin runtime's directory paths under the app's internal files directory and creates
 * them on request. Most getters go through resolvePath or getVersionDir, which both start from a
 * root kept in a static field, so ensureRootDir must run before rootDir is read. Version paths
 * join the package name with a prefixed version number. The cache and download directories are
 * likewise computed once and kept in static fields.
 */
package com.bytedance.pangle.nativelib;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.PathSuffix;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.dexopt.PluginInstallPaths;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.codec.strings.text.StringDecoder;

import java.io.File;
import java.io.FileFilter;

import app.util.strings.codec.core.TextDecoder;
import app.util.text.helper.MiscHelper;

public class PluginDirs {
    private static File downloadDir;
    //Zeus宿主内部根目录
    private static File rootDir;

    private static File cacheDir;


    /**
     * Sets rootDir only on the first call, to a folder under getFilesDir whose name ends in
     * PathSuffix.root, and creates it; later calls reuse the stored File and do not recreate a
     * deleted folder.
     */
    private static void ensureRootDir() {
        if (rootDir == null) {
            Context ctx = Zeus.getAppApplication();
            File baseDir = ctx.getFilesDir();
            rootDir = new File(baseDir, TextDecoder.decode(new byte[]{}, 239) + PathSuffix.root);
            ensureDir(rootDir);
        }
    }


    /**
     * On the new-version layout the path is root/package/prefixed version, then further decoded
     * segments and the runtime name, all created; otherwise resolvePath with no parts returns the
     * root itself.
     */
    public static String getPluginPath(String packageName, int pluginVersion) {
        if (VersionUtils.isNewVersion()) {
            return resolvePath(packageName, TextDecoder.decode(new byte[]{}, 114).concat(String.valueOf(pluginVersion)), TextDecoder.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 227), PluginInstallPaths.getRuntimeName());
        }
        return resolvePath();
    }

    /**
     * Both arguments are ignored; the result is the root directory path, created if missing.
     */
    public static String getExternalDir(String packageName, int pluginVersion) {
        return resolvePath();
    }

    /**
     * Creates the directory and any missing parents, then returns its path even if mkdirs did not
     * succeed; a null directory gives null.
     */
    public static String ensureDir(File dir) {
        if (dir != null) {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getPath();
        }
        return null;
    }

    public static String getLibDir(String packageName, int pluginVersion) {
        if (VersionUtils.isNewVersion()) {
            return resolvePath(packageName, StringDecoder.decode(new byte[]{}, 206).concat(String.valueOf(pluginVersion)), TextDecoder.decode(new byte[]{}, 68), TextDecoder.decode(new byte[]{}, 199), StringDecoder.decode(new byte[]{}, 109), PluginInstallPaths.getRuntimeName());
        }
        return resolvePath();
    }


    public static String getOptDir(String packageName, int pluginVersion) {
        String out = resolvePath(packageName, StringDecoder.decode(new byte[]{}, 94).concat(String.valueOf(pluginVersion)), TextDecoder.decode(new byte[]{}, 201), TextDecoder.decode(new byte[]{}, 58));
        return new File(out).getPath();
    }


    public static String getSignDir(String packageName, int pluginVersion) {
        String out = resolvePath(packageName, TextDecoder.decode(new byte[]{}, 158).concat(String.valueOf(pluginVersion)), TextDecoder.decode(new byte[]{}, 44), TextDecoder.decode(new byte[]{}, 82));
        return new File(out, StringDecoder.decode(new byte[]{}, 185)).getPath();
    }

    public static String getDataDir(String packageName, int version) {
        String dir = ensureDir(new File(getVersionDir(packageName, version)));
        return new File(dir, StringDecoder.decode(new byte[]{}, 43)).getPath();
    }


    public static String getBaseDir(String packageName, int version) {
        String dir = ensureDir(new File(getVersionDir(packageName, version)));
        return new File(dir).getPath();
    }

    // Same layout as resolvePath, but the directory is not created
    public static String getVersionDir(String packageName, int version) {
        // Example: package p and version 3 give root/p followed by a decoded prefix joined with 3;
        // an empty package name is skipped, leaving the version segment directly under root.
        ensureRootDir();
        File dir = rootDir;
        String[] paths = new String[]{packageName, StringDecoder.decode(new byte[]{}, 109).concat(String.valueOf(version))};
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                dir = new File(dir, path);
            }
        }
        if (dir != null) {
            return dir.getPath();
        }
        return null;
    }

    public static String getTmpDir(String packageName, int version) {
        return resolvePath();
    }


    public static String getCacheDir() {
        Context ctx = Zeus.getAppApplication();
        // The File is computed once and cached, yet ensureDir runs on every call, so a deleted
        // cache folder is recreated.
        if (cacheDir == null) {
            cacheDir = new File(ctx.getFilesDir(), TextDecoder.decode(new byte[]{}, 8) + PathSuffix.cache);
        }
        return ensureDir(cacheDir);
    }


    public static String getDownloadDir2() {
        Context ctx = Zeus.getAppApplication();
        // A download directory from GlobalParam wins when set; otherwise a folder under
        // getFilesDir is used, and either choice is cached for all later calls.
        if (downloadDir == null) {
            downloadDir = GlobalParam.getInstance().getDownloadDir();
            if (downloadDir == null) {
                downloadDir = new File(ctx.getFilesDir(), TextDecoder.decode(new byte[]{}, 12) + PathSuffix.download);
            }
        }
        return ensureDir(downloadDir);
    }

    public static String getExternalCacheDir() {
        Context ctx = Zeus.getAppApplication();
        File dir;
        try {
            // A path is returned only when the external storage state equals a decoded value and
            // getExternalFilesDir returns a folder; every other case, including an exception,
            // which is reported, yields null.
            if (StringDecoder.decode(new byte[]{}, 39).equals(Environment.getExternalStorageState())) {
                dir = ctx.getExternalFilesDir(TextDecoder.decode(new byte[]{}, 154) + PathSuffix.download);
                if (dir != null) {
                    return ensureDir(dir);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    // Appends each non-empty part below the root directory and makes sure the result exists
    private static String resolvePath(String... childPaths) {
        // Example: parts (p, "", x) give root/p/x; a null or empty array gives the root itself.
        ensureRootDir();
        File dir = rootDir;
        if (childPaths != null && childPaths.length > 0) {
            for (String path : childPaths) {
                if (!TextUtils.isEmpty(path)) {
                    dir = new File(dir, path);
                }
            }
        }
        return ensureDir(dir);
    }

    public static String getFilePath(String pluginPkgName, int version, String fileName) {
        // Only the version directory is created; fileName is joined below it as given, and the
        // file itself is not created.
        String dir = ensureDir(new File(getVersionDir(pluginPkgName, version)));
        return new File(dir, fileName).getPath();
    }

    // Where a plugin version's manifest is kept, beside its files.
    public static String getManifestPath(String packageName, int version) {
        return getFilePath(packageName, version, "manifest.json");
    }

    public static File[] listApkFiles(String packageName, int version) {
        File file;
        // Lists regular files in the created version directory whose names end with a decoded
        // suffix; listFiles itself can return null when the folder cannot be read, and an empty
        // path also gives null.
        String apkDir = ensureDir(new File(getVersionDir(packageName, version)));
        if (!TextUtils.isEmpty(apkDir)) {

            file = new File(apkDir);
            return file.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    return file.isFile() && file.getName().endsWith(StringDecoder.decode(new byte[]{}, 230));
                }
            });
        }
        return null;
    }

    public static String getRootDirPath() {
        ensureRootDir();
        return rootDir.getPath();
    }

    public static String getPluginRoot(String packageName) {
        return resolvePath(packageName);
    }

    public static boolean hasFile(@NonNull final String packageName, int version) {
        // Builds root, separator, package and separator by hand, then MiscHelper appends a decoded
        // part and the version and checks that path exists; nothing is created here, unlike most
        // getters.
        StringBuilder sb = new StringBuilder();
        sb.append(getRootDirPath());
        String separator = File.separator;
        MiscHelper.appendAll(sb, separator, packageName, separator);
        return MiscHelper.fileExists(MiscHelper.appendDecoded(new byte[]{}, 252, sb, version));
    }

    public static String getSoDir(String packageName, int pluginVersion) {
        String dir = ensureDir(new File(getVersionDir(packageName, pluginVersion)));
        return new File(dir, StringDecoder.decode(new byte[]{}, 65)).getPath();
    }
}
