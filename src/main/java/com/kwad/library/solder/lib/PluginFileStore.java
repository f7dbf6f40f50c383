/*
 * Keeps plugin files in a private app directory named by the loader config, laying each entry out
 * as base/id/version/entryFileName. install moves a source file, whose path comes from the
 * plugin's getKey, into its entry path. It keeps an existing entry that passes verification and
 * otherwise tries a rename first, falling back to copy-and-delete after a free-space check.
 * verifyFile is shared by install and verifyEntry and deletes any file whose checksum disagrees.
 * createFile hands out cache-directory files named by an MD5 of a string.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.LoaderConfig;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginStorage;
import com.kwad.sdk.utils.ContextUtils;
import com.kwad.sdk.utils.FileUtils;
import com.kwad.sdk.utils.HashUtils;

import java.io.File;
import java.io.IOException;

import app.util.text.helper.TextBuilder;
import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class PluginFileStore implements PluginStorage {
    private final Context mContext;
    private final LoaderConfig pluginConfig;
    private final File pluginDir;
    private final File cacheDir;

    public PluginFileStore(Context context, LoaderConfig loaderConfig) {
        // The application context keeps the store from holding on to an activity.
        this.mContext = context.getApplicationContext();
        this.pluginConfig = loaderConfig;
        // getDir creates the folder if it is missing, with private mode 0; every entry path and
        // the free-space check are rooted here.
        this.pluginDir = this.mContext.getDir(loaderConfig.getPluginDirName(), 0);
        // Files from createFile go in the app cache dir, not the plugin dir.
        this.cacheDir = this.mContext.getCacheDir();
    }

    private String buildPath(String str, String str2) {
        // Gives the version folder of an entry: id "a" and version "1" give base/a/1, and
        // removeEntry deletes that whole folder.
        return getBaseDir() + File.separator + str + File.separator + str2;
    }

    @Nullable
    private String getPluginPath(Plugin2 plugin2) {
        return getEntryPath(plugin2.getId(), plugin2.getVersion());
    }

    private static void delete(String str) {
        ContextUtils.delete(str);
    }

    /**
     * Returns true when the file exists and either no expected checksum is given or it equals
     * FileUtils.getChecksum of the file.
     */
    private boolean verifyFile(String str, String str2, boolean z) {
        if (!ContextUtils.pathExists(str)) {
            return false;
        }
        // An empty or null expected checksum skips the check, so only existence counts.
        if (TextUtils.isEmpty(str2)) {
            return true;
        }
        // Checksum mismatch: the file is discarded.
        if (!TextUtils.equals(str2, FileUtils.getChecksum(new File(str)))) {
            StringBuilder sb = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 172));
            sb.append(str2);
            TextBuilder.appendDecodedTextQuiet(new byte[]{}, 60, sb, str);
            // After a mismatch the file is gone, so callers that get false cannot reuse it.
            delete(str);
            return false;
        }
        return true;
    }

    private String getBaseDir() {
        return this.pluginDir.getAbsolutePath();
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final void removeEntry(String str, String str2) {
        File file = new File(buildPath(str, str2));
        // A missing folder is a no-op.
        if (!file.exists()) {
            return;
        }
        ContextUtils.deleteFile(file);
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final String getEntryPath(String str, String str2) {
        // For id "p", version "2" and entry file name "x.apk" this yields base/p/2/x.apk.
        StringBuilder sb = new StringBuilder();
        sb.append(getBaseDir());
        String str3 = File.separator;
        TextBuilder.appendFourStrings(sb, str3, str, str3, str2);
        sb.append(str3);
        sb.append(this.pluginConfig.getEntryFileName());
        return sb.toString();
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final String install(Plugin2 p1apiPlugin) throws PluginError.InstallError {
        String json;
        StringBuilder stringBuilder3;
        String json2;
        String json3;
        String string2 = getPluginPath(p1apiPlugin);
        if (TextUtils.isEmpty(string2)) {
            json3 = oo0oOoOO.oo0oOoOO(new byte[]{}, 241);
            // Code 3006 is thrown when the target path is empty.
            throw new PluginError.InstallError(json3, 3006);
        } else {
            StringBuilder stringBuilder2 = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 232));
            stringBuilder2.append(p1apiPlugin.getId());
            stringBuilder2.append(OO.oo0oOoOO(new byte[]{}, 201));
            stringBuilder2.append(string2);
            File file = new File(string2);
            // The entry is replaced when it is missing, when forceReinstall is set, or when it
            // fails verification, which also deletes it; otherwise the existing path is returned
            // unchanged.
            if (!file.exists() || pluginConfig.isForceReinstall() || !verifyFile(file.getAbsolutePath(), p1apiPlugin.getLoadDir(), true)) {
                // getKey holds the path of the source file to install from.
                String string4 = p1apiPlugin.getKey();
                stringBuilder3 = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 253));
                stringBuilder3.append(p1apiPlugin.getId());
                stringBuilder3.append(oo0oOoOO.oo0oOoOO(new byte[]{}, 0));
                stringBuilder3.append(string4);
                File file2 = new File(string4);
                if (!file2.exists()) {
                    json2 = OO.oo0oOoOO(new byte[]{}, 254);
                    // Code 3001 means the source file does not exist.
                    throw new PluginError.InstallError(json2, 3001);
                } else {
                    StringBuilder stringBuilder3b = new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 43));
                    stringBuilder3b.append(p1apiPlugin.getId());
                    // The source is checked against the same expected value as the entry; on a
                    // mismatch verifyFile deletes it and code 3003 is thrown.
                    if (verifyFile(string4, p1apiPlugin.getLoadDir(), true)) {
                        // Rename is tried first because it avoids copying bytes; it can fail, for
                        // example across filesystems, which leads to the copy path.
                        if (file2.renameTo(file)) {
                            String msg = OO.oo0oOoOO(new byte[]{}, 168);
                            stringBuilder3b = new StringBuilder(msg);
                            stringBuilder3b.append(p1apiPlugin.getId());
                            return string2;
                        } else {
                            // Rename failed: fall back to copying, which needs free space.
                            try {
                                // Code 3005 is thrown when the free-space check fails.
                                checkFreeSpace();
                            } catch (Throwable throwable3) {
                                SolderLog.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 81), throwable3);
                                throw new PluginError.InstallError(throwable3, 3005);
                            }
                            try {
                                // The source is deleted only after the copy completes; a failure
                                // in either step gives code 3004.
                                ContextUtils.copyFile(file2, file);
                                ContextUtils.deleteFile(file2);
                                return string2;
                            } catch (Throwable throwable2) {
                                SolderLog.e(oo0oOoOO.oo0oOoOO(new byte[]{}, 133), throwable2);
                                throw new PluginError.InstallError(throwable2, 3004);
                            }
                        }
                    } else {
                        stringBuilder3b = new StringBuilder(OO.oo0oOoOO(new byte[]{}, 228));
                        stringBuilder3b.append(p1apiPlugin.getLoadDir()).append(OO.oo0oOoOO(new byte[]{}, 251)).append(string4);
                        String msg2 = OO.oo0oOoOO(new byte[]{}, 220);
                        stringBuilder3b = new StringBuilder(msg2);
                        stringBuilder3b.append(p1apiPlugin.getLoadDir());
                        json = TextBuilder.appendDecodedThenText(new byte[]{}, 133, stringBuilder3b, string4);
                        throw new PluginError.InstallError(json, 3003);
                    }
                }
            } else {
                return string2;
            }
        }
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final void removePath(String str) {
        // Removes one file or folder directly under the base dir, named by str.
        File file = new File(getFilePath(str));
        if (!file.exists()) {
            return;
        }
        ContextUtils.deleteFile(file);
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final String getFilePath(@NonNull String str) {
        // Returns base + separator + str, so "lib" gives base/lib.
        return TextBuilder.appendTwoToString(new StringBuilder().append(getBaseDir()), File.separator, str);
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final File createFile(String str, boolean z) throws IOException {
        File file = null;
        // Null input, or a null result from hashing, yields null.
        if (str == null) {
            return null;
        }
        String MD5 = HashUtils.hash(str);
        if (MD5 == null) {
            return null;
        }
        // Stable cache file named after the MD5, or a unique temp file otherwise.
        if (z) {
            // With z true, the same input always maps to the same cache file, MD5 plus optional
            // suffix, and an existing file is reused.
            StringBuilder sb = TextBuilder.newBuilder(MD5);
            if (pluginConfig.getFileSuffix() != null) {
                sb.append(pluginConfig.getFileSuffix());
            }
            File file2 = new File(cacheDir, sb.toString());
            // If the file is absent and createNewFile returns false, file is still null and null
            // is returned.
            return file2.exists() || file2.createNewFile() ? file2 : file;
        } else {
            // With z false, the MD5, the current time and createTempFile's random part give a new
            // file on each call; a null suffix makes createTempFile use ".tmp".
            return File.createTempFile(TextBuilder.newBuilder(MD5).append(System.currentTimeMillis()).toString(), pluginConfig.getFileSuffix(), cacheDir);
        }
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final void checkFreeSpace() throws IOException {
        // The limit is 10,000,000 bytes free on the plugin dir's volume.
        if (this.pluginDir.getFreeSpace() < 10000000L) {
            throw new IOException(OO.oo0oOoOO(new byte[]{}, 211));
        }
    }

    @Override // com.kwad.library.solder.lib.plugin.PluginStorage
    public final boolean verifyEntry(String str, String str2, String str3) {
        // With forced reinstall every entry reports invalid, so callers reinstall.
        if (pluginConfig.isForceReinstall()) {
            return false;
        }
        // str and str2 are the id and version, and str3 is the expected checksum; a mismatch
        // deletes the entry file.
        return verifyFile(getEntryPath(str, str2), str3, true);
    }
}
