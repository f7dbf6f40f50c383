/*
 * Builds paths under a cache root directory inside the app's files directory, pulls a file name or
 * a query parameter out of a URL, and unpacks zip archives into a target directory. Every path
 * helper first calls ensureRootDir. That method takes the root from getFilesDir, or from a
 * fallback built from the package name when getFilesDir returns null, and creates the directory if
 * it is absent. The sub-path helpers differ only in how they join the root, a separator and the
 * name, and in whether the result goes through one more helper call.
 */
package com.kwad.sdk.core.webview.cache2;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.OO.OoOO.o.OO;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.util.text.helper.oo0oOoOO;

public final class WebCacheFiles {

    /**
     * Returns null when the root path is empty. Otherwise it makes sure the root exists and
     * returns a file inside it, creating that file empty only if it does not yet exist. A second
     * call returns the same file without truncating it.
     */
    public static File createCacheFile(Context context) throws IOException {
        String rootDir = ensureRootDir(context);
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }
        // Repeats the creation already done in ensureRootDir. The boolean result is ignored, so a
        // failed mkdirs goes unnoticed here.
        mkdirIfAbsent(rootDir);
        File file = new File(rootDir, OO.oo0oOoOO(new byte[]{}, 133));
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * The files directory plus a separator is passed to a helper that produces the final root
     * string. A failed mkdirs is not checked, so the returned path may not exist on disk.
     */
    private static String ensureRootDir(Context context) {
        File filesDir = getFilesDirOrFallback(context);
        String rootPath = oo0oOoOO.oOOo00o(new byte[]{}, 232, new StringBuilder().append(filesDir).append(File.separator));
        File file = new File(rootPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return rootPath;
    }

    private static boolean mkdirIfAbsent(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * Takes the last path segment and, if it contains one string, keeps the text before the index
     * of a second string. A URL with no path segments, or a last segment without the first string,
     * yields an empty result. If the second string is absent, indexOf gives -1 and substring
     * throws. The catch then logs the URL and the method still returns an empty string.
     */
    public static String getFileNameFromUrl(String url) {
        String fileName = "";
        try {
            List<String> pathSegments = Uri.parse(url).getPathSegments();
            String lastSegment = null;
            if (pathSegments != null && pathSegments.size() > 0) {
                lastSegment = pathSegments.get(pathSegments.size() - 1);
            }
            if (!TextUtils.isEmpty(lastSegment) && lastSegment.contains(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 73))) {
                fileName = lastSegment.substring(0, lastSegment.indexOf(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 224)));
            }
        } catch (Throwable e) {
            Logger2.e(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 173), OO.oo0oOoOO(new byte[]{}, 180) + url);
        }
        return fileName;
    }

    /**
     * getFilesDir can return null on Android. In that case the path is built from a prefix string
     * followed by the package name.
     */
    private static File getFilesDirOrFallback(Context context) {
        File filesDir = context.getFilesDir();
        return filesDir == null ? new File(oo0oOoOO.o0oOoO0o(new byte[]{}, 36, new StringBuilder(OO.oo0oOoOO(new byte[]{}, 23)).append(context.getPackageName()))) : filesDir;
    }

    /**
     * Uri returns null when the parameter is absent, and that null is passed on. Only a thrown
     * exception turns into an empty string.
     */
    public static String getQueryParam(String url) {
        try {
            return Uri.parse(url).getQueryParameter(OO.oo0oOoOO(new byte[]{}, 226));
        } catch (Throwable e) {
            Logger2.e(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 111), oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 64) + url);
            return "";
        }
    }

    /**
     * Unlike getSubDir, this puts a separator both before and after the name, so the string given
     * to the final helper ends with a separator.
     */
    public static String getSeparatedSubPath(Context context, String name) {
        String rootDir = ensureRootDir(context);
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }
        StringBuilder builder = oo0oOoOO.newBuilder(rootDir);
        oo0oOoOO.appendThreeStrings(builder, File.separator, name, File.separator);
        return oo0oOoOO.oOOo00o(new byte[]{}, 179, builder);
    }

    /**
     * Joins the root, one separator and the name, with no trailing separator. The body is the same
     * as getSubDirPath.
     */
    public static String getSubDir(Context context, String name) {
        String rootDir = ensureRootDir(context);
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }
        return oo0oOoOO.appendTwoStrings(oo0oOoOO.newBuilder(rootDir), File.separator, name);
    }

    public static String getSubDirPath(Context context, String name) {
        String rootDir = ensureRootDir(context);
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }
        return oo0oOoOO.appendTwoStrings(oo0oOoOO.newBuilder(rootDir), File.separator, name);
    }

    public static String getSubFilePath(Context context, String name) {
        String rootDir = ensureRootDir(context);
        if (TextUtils.isEmpty(rootDir)) {
            return null;
        }
        return oo0oOoOO.o0oOoO0o(new byte[]{}, 209, oo0oOoOO.newBuilder(rootDir).append(File.separator).append(name));
    }

    /**
     * Reads entries in order until the stream ends or an entry resolves outside targetDir. In the
     * second case the loop stops, and no later entries are extracted. File entries overwrite any
     * existing file of the same name, and an IOException propagates to the caller.
     */
    public static void unzip(Context context, String zipPath, String targetDir) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry == null) {
                break;
            }
            String name = nextEntry.getName();
            // The result is unused; the call only makes sure the cache root exists before each
            // entry is handled.
            ensureRootDir(context);
            // Stop at the first entry whose resolved path leaves the target directory
            String targetPath = new File(targetDir).getCanonicalPath();
            // Canonical paths resolve ".." and symbolic links. For example, with targetDir /d and
            // entry name ../x, the entry path is /x, which neither equals /d nor starts with /d/,
            // so the check fails.
            String entryPath = new File(oo0oOoOO.appendTwoStrings(oo0oOoOO.newBuilder(targetDir), File.separator, name)).getCanonicalPath();
            if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                break;
            }
            if (nextEntry.isDirectory()) {
                // A zip directory entry's name ends with "/". When the name lacks the tested
                // string, the last character is dropped and the directory tree is created.
                if (!name.contains(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO(new byte[]{}, 241))) {
                    new File(oo0oOoOO.appendTwoStrings(oo0oOoOO.newBuilder(targetDir), File.separator, name.substring(0, name.length() - 1))).mkdirs();
                }
                continue;
            }
            File file = new File(oo0oOoOO.appendTwoStrings(oo0oOoOO.newBuilder(targetDir), File.separator, name));
            if (!file.exists()) {
                // getParentFile cannot be null here, because the path always has a separator
                // between targetDir and the name.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = zipInputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
                // Flushes after every 1024-byte chunk, not only once at the end.
                fileOutputStream.flush();
            }
            // Only this entry's output is closed here. The zip stream stays open for the next
            // entry and is closed after the loop.
            IoUtils.closeQuietly(fileOutputStream);
        }
        IoUtils.closeQuietly(zipInputStream);
    }
}
