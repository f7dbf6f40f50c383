/*
 * Runs a plugin task along one of two paths and reports the result through the callback held by
 * the task's storage. download signals the start, clears the stored path of finished tasks, and
 * checks for cancellation and free space. It then either installs a preloaded file from the task
 * path (state 3) or creates the download file and, unless its checksum already equals
 * getPluginName(), passes it to the registered DownloadCallback through deliverFile (state 4).
 * Errors set state 1 through notifyError and cancellations reset it to 0. Downloads that need
 * delivery fail with code 2008 unless setCallback was called first.
 */
package com.kwad.library.solder.lib;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.encoded.text.decoder.TextDecoder;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.PluginDownloader;
import com.kwad.library.solder.lib.plugin.PluginTask;
import com.kwad.sdk.utils.ContextUtils;
import com.kwad.sdk.utils.FileUtils;

import java.io.File;

import runtime.logging.output.core.base.util.LogUtils;
import runtime.strings.primary.core.impl.StringDecoder;

public final class PluginUpdater implements PluginDownloader {
    /**
     * Holding the application context keeps the updater from retaining a shorter-lived context.
     */
    private final Context mContext;
    /**
     * Receives downloaded files in deliverFile; it stays null until setCallback is called.
     */
    private PluginDownloader.DownloadCallback listener;

    public PluginUpdater(Context context) {
        mContext = context.getApplicationContext();
    }

    // 这些Callback一共有四种, onStarted(), onError(), onCanceled(), onCompleted()
    // The StringBuilders below are built but never logged.
    private static void notifyStarted(final PluginTask task) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 134)).append(task.getState());
        task.getStorage().getCallback().onStarted(task);
    }

    private static void notifyCanceled(final PluginTask task) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 144)).append(task.getState());
        // The state is reset to 0 before the callback runs, so the callback already sees it.
        task.setState(0);
        task.getStorage().getCallback().onCanceled(task);
    }

    private static void notifyCompleted(final PluginTask task) {
        new StringBuilder(TextDecoder.decode(new byte[]{}, 77)).append(task.getState());
        task.getStorage().getCallback().onCompleted(task);
    }

    @Override
    public final PluginDownloader setCallback(DownloadCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public final boolean download(@NonNull PluginTask task) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 185)).append(task.getPluginId());
        task.appendLog(TextDecoder.decode(new byte[]{}, 30));
        // onStarted fires before the cancel and space checks, so a cancelled task receives
        // onStarted followed by onCanceled.
        notifyStarted(task);
        if (task.isFinished()) {
            // A finished task has its stored path removed before it runs again.
            task.getStorage().getStore().removePath(task.getPluginId());
        }
        if (task.isCanceled()) {
            notifyCanceled(task);
            return false;
        }
        try {
            // If the free-space check throws, the task fails with code 2005 before any file is
            // created.
            task.getStorage().getStore().checkFreeSpace();
        } catch (Throwable e) {
            SolderLog.e(StringDecoder.decode(new byte[]{}, 176), e);
            notifyError(task, new PluginError.UpdateError(e, 2005));
            return false;
        }
        if (task.isPreload()) {
            File file;
            try {
                // Preloaded tasks create their file from task.getPath() without forcing, while
                // downloads below use the URL and the config's force flag.
                file = task.getStorage().getStore().createFile(task.getPath(), false);
            } catch (Throwable e) {
                new StringBuilder(TextDecoder.decode(new byte[]{}, 214)).append(e.getLocalizedMessage());
                notifyError(task, new PluginError.UpdateError(e, 2003));
                return false;
            }
            // A second cancel check runs between creating the file and installing it.
            if (task.isCanceled()) {
                notifyCanceled(task);
                return false;
            }
            try {
                ContextUtils.installFile(mContext, task.getPath(), file);
                // On success the file's absolute path is passed on through setErrorMsg; state 3
                // marks a preload, while 4 marks a download.
                task.setErrorMsg(file.getAbsolutePath());
                task.setState(3);
                notifyCompleted(task);
            } catch (Throwable e) {
                SolderLog.e(TextDecoder.decode(new byte[]{}, 249), e);
                // An install failure is reported with code 2004.
                notifyError(task, new PluginError.UpdateError(e, 2004));
            }
        } else {
            new StringBuilder(StringDecoder.decode(new byte[]{}, 198)).append(task.getPluginId())
                    .append(TextDecoder.decode(new byte[]{}, 10)).append(task.getDownloadUrl());
            File file;
            try {
                file = task.getStorage().getStore().createFile(task.getDownloadUrl(), task.getStorage().getConfig().isForceDownload());
            } catch (Throwable e) {
                SolderLog.e(StringDecoder.decode(new byte[]{}, 43),
                        new StringBuilder(StringDecoder.decode(new byte[]{}, 108)).append(e.getLocalizedMessage()).toString());
                notifyError(task, new PluginError.UpdateError(e, 2003));
                return false;
            }
            // If an existing file's checksum already equals getPluginName(), delivery is skipped.
            // For example, checksum "abc" with getPluginName() "abc" completes at once with state
            // 4.
            if (task.getPluginName() != null && file.exists() && TextUtils.equals(FileUtils.getChecksum(file), task.getPluginName())) {
                task.setErrorMsg(file.getAbsolutePath());
                task.setState(4);
                notifyCompleted(task);
            } else {
                try {
                    deliverFile(task, file);
                    task.setErrorMsg(file.getAbsolutePath());
                    task.setState(4);
                    notifyCompleted(task);
                } catch (PluginError.UpdateError e) {
                    SolderLog.e(TextDecoder.decode(new byte[]{}, 116),
                            new StringBuilder(StringDecoder.decode(new byte[]{}, 219)).append(e.getLocalizedMessage()).toString());
                    task.setError(e);
                    notifyError(task, e);
                    return false;
                } catch (PluginError.CancelError e) {
                    notifyCanceled(task);
                    return false;
                }
            }
        }
        return true;
    }

    private static void notifyError(final PluginTask task, final PluginError.UpdateError error) {
        new StringBuilder(StringDecoder.decode(new byte[]{}, 218)).append(task.getState());
        // The state and error are stored on the task before onError runs, so the callback can read
        // both.
        task.setState(1);
        task.setError(error);
        task.getStorage().getCallback().onError(task, error);
    }

    private void deliverFile(final PluginTask task, final File file) throws PluginError.UpdateError, PluginError.CancelError {
        final long start = System.currentTimeMillis();
        LogUtils.debug(TextDecoder.decode(new byte[]{}, 65),
                new StringBuilder(TextDecoder.decode(new byte[]{}, 155)).append(task.getPluginId()).toString());
        // Without a listener, error code 2008 is thrown, and download catches it and reports it as
        // an error.
        if (listener == null) {
            throw new PluginError.UpdateError(TextDecoder.decode(new byte[]{}, 41), 2008);
        }
        // Any UpdateError or CancelError thrown by onDownloaded passes straight to download's
        // handlers.
        listener.onDownloaded(task, file);
        // The elapsed time in milliseconds covers only the callback and is used only for the
        // warning log.
        final long time = System.currentTimeMillis() - start;
        LogUtils.warn(StringDecoder.decode(new byte[]{}, 191),
                new StringBuilder(StringDecoder.decode(new byte[]{}, 26)).append(task.getPluginId())
                        .append(TextDecoder.decode(new byte[]{}, 20)).append(time).toString());
    }
}
