/*
 * Represents one plugin load request: it copies fields from a PluginInfo, then carries state,
 * retry count, error and a text log through loading, and works out which locally stored version
 * can be used. State -1 means fresh or retrying and 0 means cancelled; every setState call appends
 * the new state to a log seeded with the starting -1. getLoadedFiles scans the store lazily and
 * caches the result until retry clears it. setStorage must be called before getLoadedFiles
 * whenever the plugin id is not empty.
 */
package com.kwad.library.solder.lib.plugin;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.encoded.strings.runtime.StringDecoder;
import com.kwad.library.solder.lib.ext.Listener;
import com.kwad.library.solder.lib.model.FileInfo;
import com.kwad.library.solder.lib.model.PluginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import support.text.format.builder.TextBuilder;

public abstract class PluginTask<P extends Plugin2> {
    /**
     * Monitor guarding mState.
     */
    private final byte[] lock = new byte[0];
    public Throwable error;
    public PluginInfo info;
    public String pluginName;
    public P plugin;
    public PluginEngine storage;
    public String errorMsg;
    public String fallbackMsg;
    public boolean finished;
    public StringBuffer log;
    public Listener listener;
    public String mDownloadUrl;
    public List<FileInfo> loadedFiles;
    /**
     * Counts retry calls; maxRetry stays 0 unless setMaxRetry receives a positive value.
     */
    public int retryCount = 0;
    public int maxRetry;
    public boolean preload;
    public String pluginId;
    public String mVersion;
    public String path;
    public long fileSize;
    /**
     * -1 is the starting and retry state and 0 the cancelled state checked by isCanceled; other
     * values come from callers.
     */
    public int mState = -1;
    /** Whether another version of the plugin was installed, which this task replaces. */
    public boolean upgrade;

    /**
     * pluginInfo must be non-null; the log begins with the initial state, -1.
     */
    public PluginTask(PluginInfo pluginInfo) {
        this.log = new StringBuffer(String.valueOf(this.mState));
        this.info = pluginInfo;
        this.pluginId = pluginInfo.pluginId;
        this.mVersion = pluginInfo.version;
        this.pluginName = pluginInfo.pluginName;
        this.preload = pluginInfo.preload;
        this.path = pluginInfo.path;
        this.fileSize = pluginInfo.fileSize;
        this.mDownloadUrl = pluginInfo.downloadUrl;
    }

    // Keeps only the verified entry matching the version; every other entry is removed
    private List<FileInfo> scanFiles(String id, String version, String pluginName) {
        // Returns an empty list when id or version is empty, the directory is missing, or it has
        // no entries. Example: entries 1.0 and 1.1 with version 1.1 remove 1.0 and set upgrade,
        // then keep 1.1 only if verifyEntry passes, otherwise removing it too.
        ArrayList files = new ArrayList();
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(version)) {
            String dirPath = storage.getStore().getFilePath(id);
            File dir = new File(dirPath);
            if (!dir.exists()) {
                return files;
            }
            String[] entries = dir.list();
            if (entries != null && entries.length != 0) {
                for (String entry : entries) {
                    if (!TextUtils.isEmpty(entry) && !TextUtils.isEmpty(version) && version.equals(entry)) {
                        if (storage.getStore().verifyEntry(id, entry, pluginName)) {
                            FileInfo fileInfo = new FileInfo();
                            fileInfo.pluginId = id;
                            fileInfo.version = entry;
                            fileInfo.valid = true;
                            files.add(fileInfo);
                        } else {
                            storage.getStore().removeEntry(id, entry);
                        }
                    } else {
                        // Any entry with another name sets upgrade, even when the matching entry
                        // later fails verification.
                        upgrade = true;
                        storage.getStore().removeEntry(id, entry);
                    }
                }

                Collections.sort(files);
            }

            return files;
        } else {
            return files;
        }
    }

    public final PluginTask<P> setStorage(PluginEngine storage) {
        this.storage = storage;
        return this;
    }

    public final void setVersion(String version) {
        this.mVersion = version;
    }

    /**
     * Null or empty messages are skipped, so nothing is appended for them.
     */
    public final PluginTask<P> appendLog(String message) {
        if (!TextUtils.isEmpty(message)) {
            this.log.append(StringDecoder.decode(new byte[]{}, 49)).append(message);
        }

        return this;
    }

    public final void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public final void setFallbackMsg(String fallbackMsg) {
        this.fallbackMsg = fallbackMsg;
    }

    /**
     * The state write is locked; the log append needs no extra lock because StringBuffer
     * synchronizes its own methods.
     */
    public final PluginTask<P> setState(int state) {
        synchronized (this.lock) {
            this.mState = state;
        }

        return this.appendLog(String.valueOf(state));
    }

    /**
     * Values of zero or below are ignored and the previous limit stays.
     */
    public final void setMaxRetry(int maxRetry) {
        if (maxRetry > 0) {
            this.maxRetry = maxRetry;
        }

    }

    public final void setPlugin(P plugin) {
        this.plugin = plugin;
    }

    /**
     * setState takes the same lock again, which is allowed because Java monitors are reentrant.
     */
    public final void cancel() {
        synchronized (this.lock) {
            this.setState(0);
        }
    }

    @Nullable
    public final String getDownloadUrl() {
        return this.mDownloadUrl;
    }

    public final int getState() {
        synchronized (this.lock) {
            return this.mState;
        }
    }

    public final String getVersion() {
        return this.mVersion;
    }

    public final boolean isCanceled() {
        return this.mState == 0;
    }

    /**
     * error must be non-null; its localized message goes to the log unless null or empty.
     */
    public final PluginTask<P> setError(@NonNull Throwable error) {
        this.error = error;
        return this.appendLog(error.getLocalizedMessage());
    }

    @Override
    @NonNull
    public String toString() {
        return TextBuilder.charFill(new StringBuilder(StringDecoder.decode(new byte[]{}, 87)), this.pluginId, '\'', '}');
    }

    public final PluginEngine getStorage() {
        return this.storage;
    }

    public final String getLog() {
        return this.log.toString();
    }

    @Nullable
    public final Throwable getError() {
        return this.error;
    }

    public abstract P createPlugin(String name);

    /**
     * Resets state to -1 and clears the cached files so the next getLoadedFiles rescans, then
     * counts the attempt. With maxRetry 2, successive calls return true, true, false.
     */
    public final boolean retry() {
        this.setState(-1);
        this.loadedFiles = null;
        ++this.retryCount;
        return this.retryCount <= this.maxRetry;
    }

    @Nullable
    public final String getPluginId() {
        return this.pluginId;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final int getRetryCount() {
        return this.retryCount;
    }

    /**
     * Falls back to fallbackMsg when errorMsg is null or empty.
     */
    @Nullable
    public final String getErrorMsg() {
        return !TextUtils.isEmpty(this.errorMsg) ? this.errorMsg : this.fallbackMsg;
    }

    @Nullable
    public final Listener getListener() {
        return this.listener;
    }

    public final boolean isUpgrade() {
        return this.upgrade;
    }

    public final boolean isPreload() {
        return this.preload;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getPluginName() {
        return this.pluginName;
    }

    public final PluginInfo getInfo() {
        return this.info;
    }

    /**
     * Scans only once per attempt; stays null when the plugin id is empty, because no scan runs.
     */
    public final List<FileInfo> getLoadedFiles() {
        String id = this.getPluginId();
        if (!TextUtils.isEmpty(id) && this.loadedFiles == null) {
            this.loadedFiles = this.scanFiles(id, this.getVersion(), this.getPluginName());
        }

        return this.loadedFiles;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }
}
