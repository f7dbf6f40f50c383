/*
 * Lazily builds one plugin-loading engine from an optional static Config and routes plugin
 * requests through it. init reads the static config once, guarded by mHasInit, so setConfig must
 * run before the first init for its retry, async and pool values to apply; the download callbacks
 * read getConfig on every download. init wires a PluginLoader, PluginFileStore, PluginUpdater and
 * DefaultPolicy into a LoadScheduler, and load, getPlugin and preload each trigger init before
 * using it. Pool threads record their unsuffixed names in a shared map that isThreadNamed checks.
 */
package com.kwad.library.solder.lib;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.encoded.strings.runtime.StringDecoder;
import com.kwad.library.solder.lib.ext.DefaultPolicy;
import com.kwad.library.solder.lib.ext.Listener;
import com.kwad.library.solder.lib.ext.LoaderConfig;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.utils.ThreadUtils;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import app.logging2.Logs;
import support.text.decode.bytes.cipher.ByteStringDecoder;

public final class SolderManager {

    /**
     * When null, init falls back to defaults: max retry 1, synchronous init and core pool size 0.
     */
    @Nullable
    private static Config config;

    private LoadScheduler scheduler;

    /**
     * Volatile so the unlocked checks in preload and getPlugin see init's write; init re-checks it
     * under its own lock.
     */
    private volatile boolean mHasInit = false;

    private SolderManager() {
    }

    /**
     * Volatile is required for the double-checked locking in getInstance to publish a fully built
     * instance.
     */
    private static volatile SolderManager instance;


    /**
     * Static accessor used from the anonymous inner classes; it yields null until init has
     * assigned the scheduler.
     */
    public static LoadScheduler getEngine(SolderManager solderManager) {
        return solderManager.scheduler;
    }

    /**
     * True only for names put in the map by the executor's thread factory; any exception is
     * swallowed and reported as false.
     */
    public static boolean isThreadNamed(String threadName) {
        try {
            Map<String, Integer> names = threadNames;
            if (names != null) {
                return names.containsKey(threadName);
            }
        } catch (Throwable e) {
        }

        return false;
    }

    private static ExecutorService createExecutor(int corePoolSize) {
        // With an unbounded LinkedBlockingQueue the pool never grows past its core size, so the
        // maximum of 3 only caps the core value; a configured core size above 3 makes this
        // constructor throw IllegalArgumentException. With core size 0 the executor still starts
        // one worker when work is queued.
        return new ThreadPoolExecutor(corePoolSize, 3, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ThreadFactory() {
            private final AtomicInteger poolNumber = new AtomicInteger(1);

            @Override
            public final Thread newThread(Runnable runnable) {
                Thread thr = new Thread(runnable);

                try {
                    // The original thread name is recorded before the suffix is added
                    String threadName = thr.getName();
                    StringBuilder str = new StringBuilder(threadName);
                    str.append(StringDecoder.decode(new byte[]{}, 196));
                    thr.setName(str.toString());
                    // Because the key is the pre-suffix name, isThreadNamed must be asked with
                    // that name; the value 1 only marks presence.
                    SolderManager.getThreadNames().put(threadName, 1);
                } catch (Throwable t) {
                    // If renaming or recording fails, the error is logged and the thread is still
                    // returned for use.
                    SolderLog.e(StringDecoder.decode(new byte[]{}, 126), Logs.stackTraceToString(t));
                }

                return thr;
            }
        });
    }

    /**
     * Synchronized together with the mHasInit check, so concurrent first callers build a single
     * scheduler.
     */
    private synchronized void init(Context context) {
        if (mHasInit) {
            return;
        }
        // The same core pool size sizes the executor and is recorded on the LoaderConfig, so the
        // two stay consistent.
        LoaderConfig config = (new LoaderConfig.LoaderConfigBuilder())
                .setKey(ByteStringDecoder.decode(new byte[]{65, 50, 119, 75, 97, 119, 90, 75, 10}, 238))
                .setMaxRetry(null != SolderManager.config ? SolderManager.config.getMaxRetryCount() : 1)
                .setDebug(false)
                .setInitAsync(null != SolderManager.config && SolderManager.config.isAsyncEnabled())
                .setExecutor(createExecutor(null != SolderManager.config ? SolderManager.config.getCorePoolSize() : 0))
                .setCorePoolSize(null != SolderManager.config ? SolderManager.config.getCorePoolSize() : 0)
                .build();
        PluginLoader loader = new PluginLoader(context);
        PluginFileStore fileStore = new PluginFileStore(context, config);
        PluginDownloader downloader = new PluginUpdater(context);
        // With a Config set, each downloaded file goes to it; if that throws, the failure is
        // reported and rethrown as UpdateError code 2010, which load's error handler retries after
        // a one-second delay. Without a Config the download is accepted as is.
        downloader.setCallback(new PluginDownloader.DownloadCallback() {
            @Override
            public final void onDownloaded(PluginTask task, File file) throws PluginError.UpdateError {
                if (SolderManager.getConfig() != null) {
                    try {
                        SolderManager.getConfig().onDownloaded(task.getDownloadUrl(), file);
                    } catch (Throwable t) {
                        SolderManager.getConfig().onDownloadFailed(task.getDownloadUrl(), t);
                        throw new PluginError.UpdateError(t.getMessage(), 2010);
                    }
                }
            }
        });
        scheduler = new LoadScheduler(loader, downloader, fileStore, config, new DefaultPolicy());
        // Set after the scheduler is assigned, so the volatile write makes the scheduler visible
        // to any thread that reads true.
        mHasInit = true;
    }


    public static Map getThreadNames() {
        return SolderManager.threadNames;
    }

    public static Config getConfig() {
        return SolderManager.config;
    }

    /**
     * Double-checked locking: the unlocked read avoids synchronizing once the instance exists.
     */
    public static SolderManager getInstance() {
        if (instance == null) {
            synchronized (SolderManager.class) {
                if (instance == null) {
                    instance = new SolderManager();
                }
            }
        }

        return instance;
    }


    /**
     * Initializes if needed, then removes the path from the store on the executor, ignoring
     * failures. Called with a null context before init, getLoaderConfig throws.
     */
    public final void preload(Context context, String path) {
        if (!mHasInit && context != null) {
            init(context);
        }

        if (getLoaderConfig() != null && getLoaderConfig().getExecutor() != null) {
            getLoaderConfig().getExecutor().execute(new Runnable() {
                @Override
                public final void run() {
                    try {
                        getEngine(SolderManager.this).getStore().removePath(path);
                    } catch (Throwable t) {
                        Logs.stackTraceToString(t);
                    }

                }
            });
        }
    }

    /**
     * Returns null when init could not run because the context was null and no earlier call
     * initialized.
     */
    @Nullable
    public final Plugin2 getPlugin(Context context, String plugName) {
        if (!mHasInit && context != null) {
            init(context);
        }

        return scheduler != null ? scheduler.getLoader().getPlugin(plugName) : null;
    }

    /**
     * Throws until init has completed, so callers must initialize first.
     */
    public final LoaderConfig getLoaderConfig() {
        if (!mHasInit) {
            throw new RuntimeException(ByteStringDecoder.decode(new byte[]{}, 121));
        } else {
            return scheduler.getConfig();
        }
    }


    /**
     * A concurrent map because pool threads write it from the thread factory while other threads
     * read it.
     */
    private static Map<String, Integer> threadNames = new ConcurrentHashMap<>(8);


    public static void setConfig(Config config) {
        SolderManager.config = config;
    }

    /**
     * Always calls init, which returns at once after the first time; the retry limit comes from
     * the built config, and setMaxRetry ignores values that are not positive.
     */
    public final <P extends Plugin2, R extends PluginTask<P>> void load(final Context context, @NonNull final R pluginTask, Listener<P, R> listener) {
        init(context);
        pluginTask.setMaxRetry(scheduler.getConfig().getRetryCount());
        // Wraps the caller's listener so each error is forwarded, logged, the current load
        // cancelled, and a retry scheduled on the UI thread.
        pluginTask.setListener(new ListenerAdapter<P, R>(listener, new Listener.Empty<P, R>()) {
            @Override
            public final void onError(final R task, PluginError error) {
                super.onError(task, error);
                SolderLog.e(StringDecoder.decode(new byte[]{}, 106), (new StringBuilder(StringDecoder.decode(new byte[]{}, 95))).append(error.getCode()).append(StringDecoder.decode(new byte[]{}, 131)).append(error.getMessage()).toString());
                SolderManager.getEngine(SolderManager.this).cancelLoad(task);
                // Update errors wait a second before the next attempt
                boolean retry = task.getError() instanceof PluginError.UpdateError;
                // Trace with maxRetry 1: the first error raises retryCount to 1 and, since 1 <= 1,
                // reloads; the second raises it to 2 and loading stops.
                ThreadUtils.runOnUiThreadDelay(new Runnable() {
                    @Override
                    public final void run() {
                        if (task.retry()) {
                            SolderManager.getEngine(SolderManager.this).loadAsync(task, 16);
                        }

                    }
                }, retry ? 1000L : 0L);
            }
        });
        scheduler.loadAsync(pluginTask, 16);
    }

    /**
     * Supplies values read once by init, plus callbacks invoked for every downloaded plugin file.
     */
    public interface Config {

        int getMaxRetryCount();

        boolean isAsyncEnabled();

        int getCorePoolSize();

        int getVersionCode();

        void onDownloaded(final String url, final File file);

        void onDownloadFailed(final String url, final Throwable throwable);
    }
}
