/*
 * Handles uncaught exceptions whose stack trace mentions the ad SDK's own package by counting them
 * in a small properties file, and wipes the SDK's caches when such crashes repeat.
 * onUncaughtException reports the crash through CrashReporter and passes SDK-related ones to
 * handleCrash. handleCrash keeps a count and a window start time in a file under cacheDir.
 * initCacheDir resolves that directory at construction, and handleCrash retries it if it is still
 * empty. When the count reaches three within the window, the file is deleted and releaseResources
 * clears splash, reward, device, template, bridge and settings state.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bytedance.sdk.component.adexpress.cache.BaseRewardPage;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.component.reward.cache.RewardCacheManager;
import com.bytedance.sdk.openadsdk.core.component.splash.cache.SplashLoader;
import com.bytedance.sdk.openadsdk.core.log.CrashReporter;
import com.bytedance.sdk.openadsdk.core.settings2.DeviceReporter;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsManager;
import com.bytedance.sdk.openadsdk.core.ugeno.cache.TemplateCacheManager;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.guard.strings.codec.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.function.Function;

import shield.runtime.strings.text.codec.TextDecoder;

public class CrashHandler {

    /**
     * Directory holding the crash-count file; it stays null when no context exists or directory
     * setup throws, and then handleCrash retries once and gives up.
     */
    private String cacheDir;

    private CrashHandler() {
        initCacheDir();
    }

    /**
     * Clears SDK-wide caches after repeated crashes; each group sits in its own try block, so a
     * failure in one cache does not skip the later ones.
     */
    private void releaseResources() {
        try {
            SplashLoader.create().release();
        } catch (Throwable ignored) {
        }

        try {
            RewardCacheManager.getInstance().clearCache();
        } catch (Throwable ignored) {
        }

        try {
            DeviceReporter.clearCaches();
        } catch (Throwable ignored) {
        }

        try {
            BaseRewardPage.clearCache();
            TemplateCacheManager.getInstance().clearCache();
        } catch (Throwable ignored) {
        }

        try {
            // Only when a bridge function is registered is the request of type 7, with no result,
            // sent through it; a null bridge skips this step.
            final Function<SparseArray<Object>, Object> trackerHandler =
                    AdSdkManager.get().getBridgeFunction();
            if (trackerHandler != null) {
                trackerHandler.apply(RequestBuilder.create()
                        .setType(7)
                        .setResultType(Void.class)
                        .build());
            }

        } catch (Throwable ignored) {
        }

        try {
            SettingsManager.getInstance().clear();
            SettingsCache.getInstance().clear();
            SettingsManager.getInstance().clear();
        } catch (Throwable ignored) {
        }
    }

    /**
     * In the process whose name equals a decoded value, an external plugin directory is tried
     * first; otherwise, or if that returns null, a subdirectory of the plugin root is used. mkdirs
     * results are not checked, so cacheDir can name a directory that was not created.
     */
    private void initCacheDir() {
        Context context = AppContextHolder.getContext();
        if (context == null) {
            return;
        }

        try {
            String process = ProcessUtils.getProcessName();
            if (TextDecoder.decode(new byte[]{}, 222).equals(process)) {
                File externalCache = PluginFileProvider.getExternalDir(
                        context, StringDecoder.decode(new byte[]{}, 185));
                if (externalCache != null) {
                    externalCache.mkdirs();
                    cacheDir = externalCache.getPath();
                }
            }

            if (TextUtils.isEmpty(cacheDir)) {
                File internalDir = PluginFileProvider.getRootDir(context);
                File reportDir = new File(internalDir,
                        TextDecoder.decode(new byte[]{}, 119));
                reportDir.mkdirs();
                cacheDir = reportDir.getPath();
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns a fresh handler on each call, so the cache directory is resolved again every time.
     */
    public static CrashHandler getInstance() {
        return new CrashHandler();
    }

    /**
     * The full printed trace, which includes any causes, is searched for the package name of
     * TTAdConstant. Reporting happens before that check. If building the trace or reporting
     * throws, shouldExit stays false and counting is skipped.
     */
    public void onUncaughtException(final Thread thread, final Throwable e) {
        boolean shouldExit = false;
        try {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            String trace = stringWriter.toString();
            shouldExit = (trace != null && trace.contains(
                    TTAdConstant.class.getPackage().getName()));

            CrashReporter.getInstance().reportCrash(thread, e);
        } catch (Throwable ignored) {
        }

        if (shouldExit) {
            handleCrash(thread, e);
        }
    }

    /**
     * Example: a record starts at t=0 with count 1. A crash at t=120000 ms makes it 2 and the file
     * is rewritten. A crash at t=250000 makes it 3, so the count becomes 0, the file is deleted
     * and caches are released. A crash at t=400000 after a single earlier crash resets the count
     * to 1 with a new start time.
     */
    private void handleCrash(Thread thread, Throwable e) {
        File crashFile;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            // Setup can fail at construction if no context existed yet, so it is retried once
            // here; the method returns silently if it still fails.
            if (TextUtils.isEmpty(cacheDir)) {
                initCacheDir();
            }
            if (TextUtils.isEmpty(cacheDir)) {
                return;
            }

            crashFile = new File(cacheDir,
                    TextDecoder.decode(new byte[]{}, 34));

            Properties props;
            // Covers the first crash and any path that is not a readable file: a fresh record
            // stamped with the current time is written over whatever stands there.
            if (!crashFile.exists() || !crashFile.isFile() || !crashFile.canRead()) {
                props = new Properties();
                props.setProperty(TextDecoder.decode(new byte[]{}, 164), StringDecoder.decode(new byte[]{}, 21));
                props.setProperty(TextDecoder.decode(new byte[]{}, 178), String.valueOf(System.currentTimeMillis()));
                fileOutputStream = new FileOutputStream(crashFile);
                props.store(fileOutputStream, StringDecoder.decode(new byte[]{}, 28));
                LogUtils.info(StringDecoder.decode(new byte[]{}, 237), StringDecoder.decode(new byte[]{}, 127));
            }else {
                props = new Properties();
                fileInputStream = new FileInputStream(crashFile);
                props.load(fileInputStream);

                String countStr = props.getProperty(TextDecoder.decode(new byte[]{}, 127),
                        StringDecoder.decode(new byte[]{}, 97));
                String timeStr = props.getProperty( StringDecoder.decode(new byte[]{}, 110), TextDecoder.decode(new byte[]{}, 148));

                // Non-numeric stored values throw here; the outer catch then logs the error and
                // nothing is written.
                int count = Integer.valueOf(countStr);
                long startTime = Long.valueOf(timeStr);

                // crashes are counted within a five-minute window
                boolean resetWindow = System.currentTimeMillis() - startTime >= 300000L;
                if (resetWindow) {
                    count = 1;
                }else {
                    count = count + 1;
                }

                // the third crash in the window drops the record and clears the SDK caches
                boolean shouldCleanCache = count >= 3;
                if (shouldCleanCache) {
                    count = 0;
                }

                LogUtils.info(TextDecoder.decode(new byte[]{}, 124),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 138))
                                .append(count)
                                .append(StringDecoder.decode(new byte[]{}, 181))
                                .append(shouldCleanCache)
                                .append(TextDecoder.decode(new byte[]{}, 202))
                                .append(resetWindow).toString());

                // Deleting the file instead of storing 0 means the next crash builds a new record
                // through the first branch.
                if (shouldCleanCache) {
                    try {
                        crashFile.delete();
                    } catch (Throwable ignored) {
                    }
                } else {
                    props.setProperty(TextDecoder.decode(new byte[]{}, 168), String.valueOf(count));
                    // The start time moves only when the window restarts, so the window is
                    // measured from its first crash, not the latest one.
                    if (resetWindow) {
                        props.setProperty(StringDecoder.decode(new byte[]{}, 177), String.valueOf(System.currentTimeMillis()));
                    }

                    fileOutputStream = new FileOutputStream(crashFile);
                    props.store(fileOutputStream, TextDecoder.decode(new byte[]{}, 123));
                }

                // Caches are released only after the counter file has been deleted.
                if (shouldCleanCache) {
                    releaseResources();
                }
            }
        } catch (Throwable error) {
            // Any failure in reading, parsing or writing is logged here rather than rethrown from
            // the crash path.
            LogUtils.error( TextDecoder.decode(new byte[]{}, 245),  StringDecoder.decode(new byte[]{}, 191),error);
        } finally {
            // Both streams are open after the read-then-rewrite path, so each is closed on its
            // own.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (Throwable ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
