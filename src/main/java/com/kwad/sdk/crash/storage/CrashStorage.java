/*
 * Works out where crash data is stored on disk. init records a context and a directory path in two
 * static fields. getBaseDir uses that path when it is non-empty. Otherwise it takes the data
 * directory of the first context it finds (the stored one, then ServiceProvider, then reflection)
 * and adds a fixed child name. The log, cache and temp getters add fixed names under the base
 * directory without creating them, and ensureDir creates a directory when needed.
 */
package com.kwad.sdk.crash.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.codec.strings.text.StringDecoder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.ContextUtils;
import com.kwad.sdk.utils.ReflectUtils;

import java.io.File;

public final class CrashStorage {
    /**
     * Set by init; it is the first of three context sources getBaseDir tries.
     */
    private static Context appContext;
    /**
     * When non-empty, this replaces the context-based location entirely.
     */
    private static String customDir;

    public static File getBaseDir() {
        File file;
        if (!TextUtils.isEmpty(customDir)) {
            file = new File(customDir);
        } else {
            // Fall back through the available context sources
            Context context = appContext;
            if (context == null) {
                context = ServiceProvider.getContext();
            }
            if (context == null) {
                // A reflection failure is swallowed and leaves context null, so getBaseDir then
                // returns null.
                try {
                    context = ReflectUtils.currentContext();
                } catch (Throwable unused) {
                }
            }
            if (context != null) {
                file = new File(getDataDir(context), StringDecoder.decode(new byte[]{}, 244));
            } else {
                file = null;
            }
        }
        // mkdir creates only the last path level and its result is not checked, so the returned
        // File may not exist.
        if (file != null && !file.exists()) {
            file.mkdir();
        }
        return file;
    }

    public static File getCrashLogDir() {
        // When getBaseDir returns null, new File(null, child) resolves the child name on its own,
        // relative to the working directory.
        return new File(getBaseDir(), app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 48));
    }

    public static File getCrashCacheDir() {
        return new File(getBaseDir(), app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 206));
    }

    public static File getCrashTempDir() {
        return new File(getBaseDir(), app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 90));
    }

    private static File getDataDir(Context context) {
        // From API 29 the app-specific external files directory is used; below that, getDataDir is
        // used with the fallbacks that follow.
        if (Build.VERSION.SDK_INT >= 29) {
            return new File(context.getExternalFilesDir(null).getAbsolutePath());
        }
        File dataDir = context.getDataDir();
        // First fallback is a path under Environment.getDataDirectory() ending in the package
        // name. If that does not exist, a second fixed prefix plus the package name is returned
        // without any existence check.
        if (dataDir == null) {
            dataDir = new File(Environment.getDataDirectory().getPath() + StringDecoder.decode(new byte[]{}, 126) + context.getPackageName());
            if (!dataDir.exists()) {
                dataDir = new File(app.util.codec.strings.decode.StringDecoder.decode(new byte[]{}, 77) + context.getPackageName());
            }
        }
        return dataDir;
    }

    public static void init(@NonNull Context context, @Nullable String str) {
        appContext = context;
        customDir = str;
        // This overwrites the str argument, so customDir ends up holding whatever
        // ContextUtils.getDirPath returns. If that is empty, getBaseDir falls back to the context
        // path.
        customDir = ContextUtils.getDirPath(context, StringDecoder.decode(new byte[]{}, 219));
    }

    /**
     * Null gives false, and an existing directory gives true. Otherwise the result comes from
     * mkdirs, which also creates missing parent directories.
     */
    public static boolean ensureDir(File file) {
        if (file == null) {
            return false;
        }
        return file.exists() || file.mkdirs();
    }
}
