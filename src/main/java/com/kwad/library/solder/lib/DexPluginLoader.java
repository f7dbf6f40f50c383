/*
 * Loads a plugin archive by running the base existence check, unpacking its dex entries into a
 * sibling directory, checking them against expected checksums, and then injecting that directory
 * into a parent class loader. doLoad drives these steps in order: prepareDexDir creates the
 * directory and stores it in the inherited pluginFile, extractFiles fills it or reuses what is
 * already there, verifyFiles compares checksums from loadInfo, and the injection runs while
 * holding a lock on the Runtime object. Each stage's failure is turned into a LoadError with its
 * own code.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import com.encoded.text.decoder.TextDecoder;
import com.kwad.library.solder.lib.extract.DexExtractor;
import com.kwad.library.solder.lib.ext.ClassLoaderInjector;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.ContextUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.util.text.helper.MiscHelper;
import runtime.strings.primary.core.impl.StringDecoder;

public class DexPluginLoader extends PluginLoader2 {
    public DexPluginLoader(final String id) {
        super(id);
    }

    // Every file with a non-empty expected checksum must be present and match.
    private void verifyFiles(final Set<File> fileSet) throws PluginError.LoadError {
        // An absent loadInfo, an empty checksum map or a null set skips verification, so any
        // extracted files are accepted.
        if (loadInfo == null || loadInfo.checksums.size() <= 0 || fileSet == null) {
            return;
        }

        for (final Map.Entry<String, String> entry : loadInfo.checksums.entrySet()) {

            final String fileName = entry.getKey();
            final String md5 = entry.getValue();
            // Entries with an empty expected value are not checked, even when no file of that name
            // exists.
            if (TextUtils.isEmpty(md5)) {
                continue;
            }

            boolean found = false;
            final Iterator<File> it = fileSet.iterator();
            while (it.hasNext()) {
                final File file = it.next();
                final String checksum = FileUtils.getChecksum(file);

                // Matching is by bare file name, not path. For example, checksums {"a.dex": "x"}
                // and a set holding dir/a.dex compare getChecksum(dir/a.dex) with "x".
                if (file.getName().equals(fileName)) {
                    found = true;
                    if (!TextUtils.equals(checksum, md5)) {
                        // The whole set goes to deleteFiles before error code 4008 is thrown, not
                        // just the file that failed.
                        deleteFiles(fileSet);
                        StringBuilder builder = new StringBuilder();
                        builder.append(file.getName());
                        MiscHelper.appendDecoded(new byte[]{}, 87, builder, checksum);
                        String message = MiscHelper.appendDecodedToString(new byte[]{}, 164, builder, md5);
                        throw new PluginError.LoadError(new Exception(message), 4008);
                    }
                    break;
                }
            }
            // A named file missing from the set fails with code 4001; unlike a mismatch, nothing
            // is deleted here.
            if (!found) {
                StringBuilder builder = MiscHelper.newBuilder(fileName);
                String message = MiscHelper.appendDecodedAndBuild(new byte[]{}, 180, builder);
                throw new PluginError.LoadError(new Exception(message), 4001);
            }
        }
    }

    private static void deleteFiles(final Set<File> fileSet) {
        for (File file : fileSet) {
            ContextUtils.deleteFile(file);
        }
    }

    @Override
    public void doLoad(Context context, final String path) throws PluginError.LoadError {
        // The base step throws code 4001 if the source file does not exist, before any directory
        // is created.
        super.doLoad(context, path);

        new StringBuilder(TextDecoder.decode(new byte[]{}, 38)).append(getId());

        final File file = new File(path);

        final File target;
        try {
            // The same directory is kept in pluginFile, which is later the path given to the
            // injector.
            target = pluginFile = prepareDexDir(file);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4003);
        }

        final Set<File> fileSet;
        try {
            fileSet = extractFiles(context, file, target);
        } catch (IOException e) {
            throw new PluginError.LoadError(e, 4004);
        }

        try {
            verifyFiles(fileSet);
        } catch (PluginError.LoadError e) {
            // When verification fails, the source archive is deleted as well and the same error is
            // rethrown unchanged.
            ContextUtils.deleteFile(file);
            throw e;
        }
        final ClassLoader parent;
        // A class loader supplied through loadInfo takes precedence; otherwise this class's own
        // loader becomes the parent.
        if (loadInfo != null && loadInfo.classLoader != null) {
            parent = loadInfo.classLoader;
        } else {
            parent = getClass().getClassLoader();
        }
        // Locking on the single Runtime instance means only one injection runs at a time among all
        // callers that lock on it. Any Throwable is reported as code 4004, the same code used for
        // extraction failures.
        synchronized (Runtime.getRuntime()) {
            try {
                ClassLoaderInjector.inject(parent, pluginFile);
            } catch (Throwable e) {
                throw new PluginError.LoadError(e, 4004);
            }
        }
    }

    // Reuses already extracted files if the target directory is not empty.
    private Set<File> extractFiles(final Context context, final File srcFile, final File dstPath) throws IOException {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 161)).append(dstPath);

        final Set<File> files = new HashSet<>();

        // A non-empty target directory is returned as is, with one File per entry and no
        // extraction, so earlier results are reused and still go through verification.
        if (dstPath.exists()) {
            final String[] filesList = dstPath.list();
            if (filesList != null && filesList.length > 0) {
                for (int i = 0; i < filesList.length; i++) {
                    files.add(new File(MiscHelper.appendToString(new StringBuilder().append(dstPath.getAbsolutePath()),
                            File.separator, filesList[i])));
                }

                return files;
            }
        }

        // The temporary directory sits next to dstPath under the name given by config.
        final File tmpPath = new File(dstPath.getParentFile(), config.getTempDirName());
        ContextUtils.createDirectory(tmpPath);

        for (final String fileName : DexExtractor.extract(srcFile, tmpPath)) {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 103)).append(fileName);
            // A null result from copyEntry is dropped, so the set can hold fewer files than were
            // extracted.
            final File extractedFile = DexExtractor.copyEntry(tmpPath, fileName, dstPath);
            if (null != extractedFile) {
                files.add(extractedFile);
            }
        }
        ContextUtils.deleteFile(tmpPath);
        return files;
    }

    private File prepareDexDir(final File sourcePath) throws IOException {
        // For example, the source /x/plugin.apk gives /x/<dexDirName>, which is created before it
        // is returned.
        final File dexPath = new File(sourcePath.getParentFile(), config.getDexDirName());
        ContextUtils.createDirectory(dexPath);

        return dexPath;
    }
}
