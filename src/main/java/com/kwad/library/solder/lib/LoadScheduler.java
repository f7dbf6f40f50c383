/*
 * Schedules plugin loads on the config's executor and keeps at most one LoadTask per plugin id in
 * a map that is created on first use. submitLoad cancels any earlier task for the same id, binds
 * the PluginTask to this engine, and submits a Callable that runs doLoad. doLoad hands the task to
 * a LoadStep, and the step forwards it to the loader or to the downloader. The getters expose the
 * collaborators, so steps and the loader can reach them through the task's storage.
 */
package com.kwad.library.solder.lib;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.library.solder.lib.ext.DefaultPolicy;
import com.kwad.library.solder.lib.ext.LoaderConfig;
import com.kwad.library.solder.lib.plugin.Loader;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginEngine;
import com.kwad.library.solder.lib.plugin.PluginStorage;
import com.kwad.library.solder.lib.plugin.PluginTask;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

import com.encrypted.strings.runtime.StringDecoder;
import strings.encoded.runtime.decode.impl.TextDecoder;

public final class LoadScheduler implements PluginEngine {
    private final Loader loader;
    private final LoaderConfig config;
    private final PluginDownloader updater;
    private final PluginStorage store;
    private final DefaultPolicy callback;
    /**
     * Read and written only inside the synchronized findTask and putTask; it stays null until the
     * first of them runs ensureMap.
     */
    private Map<String, LoadTask> tasks;

    public LoadScheduler(Loader loader, PluginDownloader updater, PluginStorage store, LoaderConfig config, DefaultPolicy callback) {
        this.loader = loader;
        this.updater = updater;
        this.store = store;
        this.config = config;
        this.callback = callback;
    }

    /**
     * Replaces null or the shared immutable empty map with a fresh HashMap, so later put calls
     * never hit an unmodifiable map; any other map is returned as is.
     */
    private static Map<String, LoadTask> ensureMap(Map<String, LoadTask> map) {
        return (map == null || map == Collections.EMPTY_MAP) ? new HashMap<>() : map;
    }

    /**
     * The previous task for this plugin id is canceled before the new one is stored, so the map
     * keeps only the latest submission; the returned LoadTask lets the caller cancel it.
     */
    private LoadTask submitLoad(@NonNull final PluginTask pluginTask, @NonNull final LoadStep step) {
        LoadTask findTask = findTask(pluginTask.getPluginId());
        if (findTask != null) {
            findTask.cancel();
        }
        // Must happen before submission because doLoad and the loader reach this engine through
        // pluginTask.getStorage().
        pluginTask.setStorage(this);
        LoadTask task = new LoadTask(pluginTask, this.config.getExecutor().submit(new Callable<PluginTask>() {
            @Override
            public final PluginTask call() {
                return doLoad(pluginTask, step);
            }
        }));
        putTask(pluginTask.getPluginId(), task);
        return task;
    }

    /**
     * A null key yields null without reading the map.
     */
    @Nullable
    private synchronized LoadTask findTask(String key) {
        LoadTask task;
        this.tasks = ensureMap(this.tasks);
        if (key != null) {
            task = this.tasks.get(key);
        } else {
            task = null;
        }
        return task;
    }

    /**
     * Runs on an executor thread. It sets the storage if it is missing, so direct callers also
     * work, then dispatches synchronously and returns the same task instance, which becomes the
     * future's result.
     */
    public final PluginTask doLoad(@NonNull PluginTask pluginTask, @NonNull LoadStep step) {
        if (pluginTask.getStorage() == null) {
            pluginTask.setStorage(this);
        }
        new StringBuilder(TextDecoder.decode(new byte[]{}, 131)).append(pluginTask.getPluginId())
                .append(StringDecoder.decode(new byte[]{}, 240)).append(pluginTask.getLog());
        step.dispatch(pluginTask);
        return pluginTask;
    }

    /**
     * Maps the id to null rather than removing it, so findTask afterwards returns null for that
     * id.
     */
    public final void cancelLoad(@NonNull PluginTask pluginTask) {
        LoadTask findTask = findTask(pluginTask.getPluginId());
        if (findTask != null) {
            findTask.cancel();
        }
        putTask(pluginTask.getPluginId(), null);
    }

    @Override
    public final LoaderConfig getConfig() {
        return this.config;
    }

    @Override
    public final Loader getLoader() {
        return this.loader;
    }

    @Override
    public final PluginDownloader getUpdater() {
        return this.updater;
    }

    @Override
    public final PluginStorage getStore() {
        return this.store;
    }

    @Override
    public final DefaultPolicy getCallback() {
        return this.callback;
    }

    public final LoadTask loadAsync(@NonNull PluginTask pluginTask, @NonNull int mode) {
        // create receives 16, which is not 1, so this always builds a LoaderStep.
        return submitLoad(pluginTask, LoadStep.create(this, 16));
    }

    /**
     * A null key is ignored; a null loadTask is stored as a null value.
     */
    private synchronized void putTask(String key, LoadTask loadTask) {
        this.tasks = ensureMap(this.tasks);
        if (key != null) {
            this.tasks.put(key, loadTask);
        }
    }

    /**
     * Decides what a scheduled load does with its PluginTask; owner is the engine whose loader or
     * updater receives the task.
     */
    public static abstract class LoadStep {
        public final PluginEngine owner;

        public LoadStep(PluginEngine pluginEngine) {
            this.owner = pluginEngine;
        }

        /**
         * Only type 1 gives an UpdaterStep; any other value, such as 0 or 16, gives a LoaderStep.
         */
        public static LoadStep create(PluginEngine pluginEngine, int type) {
            return type != 1 ? new LoaderStep(pluginEngine) : new UpdaterStep(pluginEngine);
        }

        public abstract void dispatch(PluginTask pluginTask);

        public static final class LoaderStep extends LoadStep {
            public LoaderStep(PluginEngine pluginEngine) {
                super(pluginEngine);
            }

            @Override
            public final void dispatch(PluginTask pluginTask) {
                this.owner.getLoader().load(pluginTask);
            }
        }

        public static final class UpdaterStep extends LoadStep {
            public UpdaterStep(PluginEngine pluginEngine) {
                super(pluginEngine);
            }

            @Override
            public final void dispatch(PluginTask pluginTask) {
                this.owner.getUpdater().download(pluginTask);
            }
        }
    }

    /**
     * Pairs a request with the Future that runs it, so one cancel call stops both.
     */
    public static final class LoadTask {
        private final PluginTask request;
        private final Future<PluginTask> future;

        public LoadTask(PluginTask pluginTask, Future<PluginTask> future) {
            this.request = pluginTask;
            this.future = future;
        }

        /**
         * request.cancel() acts on the PluginTask itself, and cancel(true) also interrupts the
         * worker thread if it is already running.
         */
        public final void cancel() {
            this.request.cancel();
            this.future.cancel(true);
        }
    }
}
