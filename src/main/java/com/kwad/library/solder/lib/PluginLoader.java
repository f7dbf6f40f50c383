/*
 * Loads plugin files for PluginTasks and caches the loaded Plugin2 instances by plugin id. load
 * takes a task through fixed checks: cancellation, a cache hit, missing info, picking a stored
 * file that matches the version while removing other versions, a network check, an optional
 * download, and then install. Each outcome sets a numeric state on the task and is reported to the
 * callback reached through the task's storage. install reuses a cached plugin or a verified store
 * entry, or else copies the file into the store, and then loads it with the application context.
 * The task's errorMsg field carries the path of the file to install from load into install.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.FileInfo;
import com.kwad.library.solder.lib.model.PluginInfo;
import com.kwad.library.solder.lib.plugin.Loader;
import com.kwad.library.solder.lib.plugin.Plugin2;
import com.kwad.library.solder.lib.plugin.PluginEngine;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.utils.ContextUtils;
import com.kwad.sdk.utils.NetworkUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import com.encrypted.strings.runtime.StringDecoder;
import strings.encoded.runtime.decode.impl.TextDecoder;

public final class PluginLoader implements Loader {
    private final Context mContext;
    /**
     * A plugin is added only if isLoaded() was true when it was put; entries are never removed, so
     * readers check isLoaded again.
     */
    private final ConcurrentHashMap<String, Plugin2> loadedPlugins = new ConcurrentHashMap<>();

    public PluginLoader(Context context) {
        // Keeps the application context, so loaded plugins are not tied to the lifetime of the
        // caller's context.
        mContext = context.getApplicationContext();
    }

    /**
     * Steps run in order: mark loading, build the plugin from the path in getErrorMsg, require
     * that file to exist (3001 otherwise), then reuse a loaded cached plugin, else a verified
     * store entry, else install into the store. Each success path calls markInstalled; markLoaded
     * is left to the caller.
     */
    private Plugin2 install(PluginTask pluginTask) throws PluginError.InstallError, PluginError.LoadError {
        markLoading(pluginTask);
        Plugin2 plugin = pluginTask.createPlugin(pluginTask.getErrorMsg()).setLoadInfo(pluginTask.getInfo());
        final String pluginFilePath = plugin.getKey();
        final File pluginFile = new File(pluginFilePath);
        new StringBuilder(TextDecoder.decode(new byte[]{}, 57)).append(pluginTask.getPluginId())
                .append(TextDecoder.decode(new byte[]{}, 192))
                .append(pluginFilePath);
        final PluginEngine store = pluginTask.getStorage();
        if (!pluginFile.exists()) {
            throw new PluginError.LoadError(TextDecoder.decode(new byte[]{}, 63), 3001);
        }
        String pluginId = pluginTask.getPluginId();
        String version = pluginTask.getVersion();
        // A cached loaded plugin wins, and the freshly created plugin is dropped before its id and
        // version are set.
        Plugin2 plugin2 = getPlugin(pluginId);
        if (plugin2 != null) {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 247)).append(version);
            markInstalled(pluginTask);
            return plugin2;
        }
        plugin.setPluginId(pluginId);
        plugin.setVersion(version);
        // The stored entry is loaded in place, with no copy, only if verifyEntry passes for this
        // id, version and name and its path exists on disk.
        boolean isExists = store.getStore().verifyEntry(pluginId, version, pluginTask.getPluginName());
        if (isExists) {
            String name = store.getStore().getEntryPath(pluginId, version);
            if (ContextUtils.pathExists(name)) {
                new StringBuilder(TextDecoder.decode(new byte[]{}, 218))
                        .append(pluginId);
                plugin.setName(name);
                plugin.load(mContext, name);
                cachePlugin(pluginId, plugin);
                markInstalled(pluginTask);
                return plugin;
            }
        }
        new StringBuilder(TextDecoder.decode(new byte[]{}, 28)).append(pluginId);
        // The store returns the destination path, and that copy is what gets loaded, so the source
        // file is no longer needed.
        String destFileName = store.getStore().install(plugin);
        plugin.setName(destFileName);
        plugin.load(mContext, destFileName);
        cachePlugin(pluginId, plugin);
        // Only a source path that ends in the configured temp suffix is deleted; a file already
        // kept in the store stays.
        if (pluginFilePath.endsWith(store.getConfig().getTempSuffix())) {
            ContextUtils.delete(pluginFilePath);
        }
        markInstalled(pluginTask);
        return plugin;
    }

    /**
     * The state codes set by these helpers are 8 in markInstalled, 5 in markLoaded, 0 in
     * markCanceled, 6 in markFailed and 7 in markLoading; markStarted leaves the state unchanged.
     */
    private static void markInstalled(PluginTask pluginTask) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 121)).append(pluginTask.getState());
        pluginTask.setState(8);
        pluginTask.getStorage().getCallback().onInstalled(pluginTask);
    }

    private static void markLoaded(PluginTask pluginTask, Plugin2 plugin) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 158)).append(pluginTask.getState());
        pluginTask.setState(5);
        pluginTask.getStorage().getCallback().onLoaded(pluginTask, plugin);
    }

    private static void markCanceled(PluginTask pluginTask) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 74)).append(pluginTask.getState());
        pluginTask.setState(0);
        pluginTask.getStorage().getCallback().onCanceled(pluginTask);
    }

    private static void markFailed(PluginTask pluginTask, PluginError error) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 178)).append(pluginTask.getState());
        pluginTask.setState(6);
        // The error is set on the task before the callback runs, so the callback can also read it
        // from the task.
        pluginTask.setError(error);
        pluginTask.getStorage().getCallback().onFailed(pluginTask, error);
    }

    private static void markLoading(PluginTask pluginTask) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 200)).append(pluginTask.getState());
        pluginTask.setState(7);
        pluginTask.getStorage().getCallback().onLoading(pluginTask);
    }

    private static void markStarted(PluginTask pluginTask) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 156)).append(pluginTask.getState());
        pluginTask.getStorage().getCallback().onStarted(pluginTask);
    }

    /**
     * Synchronized with getPlugin, so the isLoaded check and the put happen as one step with
     * respect to readers.
     */
    private synchronized void cachePlugin(String key, Plugin2 plugin) {
        if (plugin != null && plugin.isLoaded()) {
            loadedPlugins.put(key, plugin);
        }
    }

    /**
     * Returns null both when no plugin is cached and when the cached one is no longer loaded, so
     * callers treat an unloaded plugin as missing.
     */
    @Override
    public final synchronized Plugin2 getPlugin(String key) {
        Plugin2 plugin = loadedPlugins.get(key);
        if (plugin != null && !plugin.isLoaded()) {
            return null;
        }
        return plugin;
    }

    @Override
    public final void load(@NonNull PluginTask pluginTask) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 69)).append(pluginTask.getPluginId());
        pluginTask.appendLog(StringDecoder.decode(new byte[]{}, 45));
        markStarted(pluginTask);
        // Cancellation is checked here before any work and again just before install.
        boolean canceled = pluginTask.isCanceled();
        if (canceled) {
            markCanceled(pluginTask);
            return;
        }
        // Only a plugin that is still loaded short-circuits here; it is reported as loaded without
        // touching the store.
        Plugin2 plugin2 = loadedPlugins.get(pluginTask.getPluginId());
        if (plugin2 != null && plugin2.isLoaded()) {
            pluginTask.setPlugin(plugin2);
            new StringBuilder(StringDecoder.decode(new byte[]{}, 150)).append(pluginTask.getPluginId())
                    .append(TextDecoder.decode(new byte[]{}, 117))
                    .append(plugin2.getKey());
            markLoaded(pluginTask, plugin2);
            return;
        }
        PluginInfo info = pluginTask.getInfo();
        // Without PluginInfo the Wi-Fi rules below cannot be read, so the load fails with 2006.
        if (info == null) {
            markFailed(pluginTask, new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 57), 2006));
            return;
        }
        // Keeps the last file whose version equals the task's version and removes every other
        // version's entry from the store. For example, with files v1 and v2 and a task at v2, v1
        // is removed and v2 becomes the target.
        List<FileInfo> loadedFiles = pluginTask.getLoadedFiles();
        FileInfo targetFileInfo = null;
        if (loadedFiles != null && !loadedFiles.isEmpty()) {
            for (FileInfo fileInfo : loadedFiles) {
                if (pluginTask.getVersion().equals(fileInfo.version)) {
                    targetFileInfo = fileInfo;
                } else {
                    pluginTask.getStorage().getStore().removeEntry(pluginTask.getPluginId(), fileInfo.version);
                }
            }
        }
        boolean dispatchUpdater = false;
        if (targetFileInfo == null) {
            // Off Wi-Fi, the load fails with 2007 if info is wifiOnly, or if wifiRetry is set and
            // retryCount is above 0; otherwise the download goes ahead on any network.
            if (!NetworkUtils.isWifiConnected(mContext)) {
                boolean wifiOnly = info.wifiOnly;
                boolean wifiRetry = info.wifiRetry && pluginTask.getRetryCount() > 0;
                if (wifiOnly || wifiRetry) {
                    markFailed(pluginTask, new PluginError.NotWifiDownloadError(TextDecoder.decode(new byte[]{}, 86), 2007));
                    return;
                }
            }
            dispatchUpdater = true;
        } else {
            // The stored file is used directly: its path goes into errorMsg and fallbackMsg, and
            // state 2 lets it pass the state check below without a download.
            String name = pluginTask.getStorage().getStore().getEntryPath(targetFileInfo.pluginId, targetFileInfo.version);
            new StringBuilder(TextDecoder.decode(new byte[]{}, 24)).append(name);
            pluginTask.setErrorMsg(name);
            pluginTask.setFallbackMsg(name);
            pluginTask.setState(2);
            pluginTask.setVersion(targetFileInfo.version);
        }
        if (dispatchUpdater) {
            try {
                // A false result ends load here with no callback from this method; a thrown error
                // becomes UpdateError 2006.
                boolean update = pluginTask.getStorage().getUpdater().download(pluginTask);
                if (!update) {
                    return;
                }
            } catch (Throwable e) {
                markFailed(pluginTask, new PluginError.UpdateError(e, 2006));
                return;
            }
        }
        // Only states 2, 3 or 4 may go on to install, so after a download the task must be in one
        // of them.
        if (pluginTask.getState() != 2 && pluginTask.getState() != 3 && pluginTask.getState() != 4) {
            markFailed(pluginTask, new PluginError.InstallError(TextDecoder.decode(new byte[]{}, 127), 2002));
            return;
        }
        String errorMsg = pluginTask.getErrorMsg();
        new StringBuilder(TextDecoder.decode(new byte[]{}, 247)).append(pluginTask.getPluginId())
                .append(TextDecoder.decode(new byte[]{}, 10))
                .append(errorMsg);
        // Install needs a path in errorMsg; an empty one fails with 2009.
        if (TextUtils.isEmpty(errorMsg)) {
            markFailed(pluginTask, new PluginError.LoadError(StringDecoder.decode(new byte[]{}, 95), 2009));
            return;
        }
        boolean canceled2 = pluginTask.isCanceled();
        if (canceled2) {
            markCanceled(pluginTask);
            return;
        }
        // InstallError and LoadError from install are reported as they are; any other throwable is
        // logged and wrapped as InstallError 4004 carrying its message.
        try {
            Plugin2 installPlugin = install(pluginTask);
            pluginTask.setPlugin(installPlugin);
            new StringBuilder(StringDecoder.decode(new byte[]{}, 201)).append(pluginTask.getPluginId())
                    .append(TextDecoder.decode(new byte[]{}, 86))
                    .append(errorMsg);
            markLoaded(pluginTask, installPlugin);
        } catch (PluginError.InstallError e2) {
            markFailed(pluginTask, e2);
        } catch (PluginError.LoadError e3) {
            markFailed(pluginTask, e3);
        } catch (Throwable th) {
            SolderLog.e(StringDecoder.decode(new byte[]{}, 110),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 213)).append(errorMsg)
                    .toString(), th);
            markFailed(pluginTask, new PluginError.InstallError(new StringBuilder(TextDecoder.decode(new byte[]{}, 144)).append(th.getMessage())
                    .toString(), 4004));
        }
    }
}
