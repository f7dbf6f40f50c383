/*
 * Turns download lifecycle callbacks into system notifications: a progress notification while a
 * task downloads, and an install notification once the file is complete or installation begins.
 * Each callback gathers display data into a NotificationInfo, binds it onto a progress or install
 * view builder, wraps the resulting RemoteViews in a notification and queues it on a main-looper
 * handler keyed by task id. The handler throttles non-forced updates, drops notifications for
 * tasks that no longer exist, and then posts through the NotificationManager, which also sets up
 * the channel and registers a receiver for cancel and dismiss actions. Download params pass
 * between callbacks through DownloadCache, keyed by file path and package name.
 */
package com.kwad.sdk.core.download.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.decode.strings.text.TextDecoder;
import com.kwad.sdk.DownloadCallback;
import com.kwad.sdk.DownloadManager;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.api.push.KsNotificationCompat;
import com.kwad.sdk.core.DownloadCache;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.service.api.ResourceService;
import com.kwad.sdk.utils.IntentUtils;
import com.kwad.sdk.utils.ProgressUtils;
import com.kwad.sdk.utils.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import strings.runtime.builder.codec.BuilderDecoder;
import strings.runtime.text.codec.StringDecoder;

/**
 * Each instance keeps its own cached app config, while the bitmap cache, the handler and the
 * receiver are static and shared by all instances.
 */
public final class DownloadNotifier implements DownloadCallback {
    /**
     * Holds weak references keyed by resource name or absolute file path, so decoded icons are
     * reused across repeated progress updates but can still be reclaimed by the garbage collector.
     */
    private static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap();
    /**
     * Every notification passes through this single handler, so throttling and posting run in
     * order on the main thread, whatever thread the callback came from.
     */
    private static final Handler handler = new NotificationHandler();
    /**
     * Set on the first progress or completion callback, after which notifyFlag and notifyMode are
     * no longer read from AppConfigService.
     */
    private boolean configLoaded = false;
    /**
     * notifyFlag and notifyMode are only passed on to ProgressUtils.calculateProgress.
     */
    private boolean notifyFlag = false;
    private int notifyMode = 0;

    /**
     * Handles the cancel and dismiss broadcasts and is registered at runtime by registerReceiver2
     * when the first notification is posted.
     */
    public static final class ActionReceiver extends BroadcastReceiver {
        /**
         * Cancels the download behind the notification, and does nothing if the id no longer maps
         * to a task.
         */
        private static void handleCancel(@NonNull Intent intent) {
            DownloadTask task = findTask(intent);
            if (task != null) {
                DownloadManager.getInstance().cancel(task.getId());
            }
        }

        /**
         * Records that the user dismissed the notification, and onDownloadStateChanged and
         * onDownloadUpdate check this flag to stop posting progress for the task.
         */
        private static void handleRemoved(@NonNull Intent intent) {
            DownloadTask task = findTask(intent);
            if (task != null) {
                task.setNotificationRemoved(true);
            }
        }

        @Nullable
        private static DownloadTask findTask(Intent intent) {
            // A missing extra reads as 0, and 0 is treated as no task, so a task with id 0 is
            // never looked up. The extras are non-null here because onReceive checks them first.
            int taskId = intent.getExtras().getInt(TextDecoder.decode(new byte[]{}, 190), 0);
            if (taskId == 0) {
                return null;
            }
            return DownloadManager.getInstance().getTask(taskId);
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            // Intents without extras are dropped here, which also keeps findTask from calling
            // getInt on null extras.
            if (intent != null && intent.getExtras() != null) {
                String action = intent.getAction();
                // Any action other than the two handled ones is ignored.
                if (StringDecoder.decode(new byte[]{}, 193).equals(action)) {
                    handleCancel(intent);
                } else if (TextDecoder.decode(new byte[]{}, 237).equals(action)) {
                    handleRemoved(intent);
                }
            }
        }
    }

    /**
     * Throttles and posts notifications: msg.what is the notification id (the task id), msg.obj is
     * the built Notification, arg1 is the force flag and arg2 is the state flag set by
     * buildAndPost.
     */
    public static final class NotificationHandler extends Handler {
        /**
         * Maps each notification id to the Long wall-clock time of its last post, written after
         * every post.
         */
        private final SparseArray lastPostTimes = new SparseArray();

        public NotificationHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            // This ends up true only when arg2 is 2, so only install notifications are posted
            // after their task is gone.
            boolean keepWithoutTask = true;
            boolean force = msg.arg1 == 1;
            boolean cancelFirst = msg.arg2 == 1;
            if (msg.arg2 != 2) {
                keepWithoutTask = false;
            }
            Long lastTime = (Long) this.lastPostTimes.get(msg.what);
            // The context here comes from DownloadManager rather than ServiceProvider, and if the
            // NotificationManager service is null the message is simply dropped.
            NotificationManager notificationManager = (NotificationManager) DownloadManager.getInstance().getContext().getSystemService(TextDecoder.decode(new byte[]{}, 109));
            if (notificationManager != null) {
                if (DownloadManager.getInstance().getTask(msg.what) != null || keepWithoutTask) {
                    // Non-forced updates of the same notification are posted at most once per 110 ms.
                    if (!force && lastTime != null && System.currentTimeMillis() - lastTime.longValue() < 110) {
                        // The copy is needed because the framework recycles msg once handleMessage
                        // returns. For example, a last post at 1000 ms and a current time of 1050
                        // ms give a delay of 1000 + 110 - 1050 = 60 ms, so the update lands 110 ms
                        // after the previous one. A newer message for the same id removes this
                        // delayed copy in buildAndPost.
                        sendMessageDelayed(Message.obtain(msg), (lastTime.longValue() + 110) - System.currentTimeMillis());
                    } else {
                        // For a completed download (arg2 of 1), the old progress notification is
                        // removed before the new one is posted under the same id.
                        if (cancelFirst) {
                            notificationManager.cancel(msg.what);
                        }
                        DownloadNotifier.showNotification(msg.what, (Notification) msg.obj);
                        // The time is recorded after posting, so the throttle window is measured
                        // from the actual post and not from when the update was requested.
                        this.lastPostTimes.put(msg.what, Long.valueOf(System.currentTimeMillis()));
                    }
                } else {
                    // The task is gone and this is not an install notification, so any queued
                    // updates for the id are dropped and the visible notification is cleared.
                    removeMessages(msg.what);
                    notificationManager.cancel(msg.what);
                }
            }
        }
    }

    /**
     * Snapshot of what a notification shows, built only through ofTask for a live DownloadTask or
     * ofParams for stored DownloadParams. The params variant leaves progress at 0 and sizeText
     * null, so it suits only the install layout, which reads totalSizeText.
     */
    public static final class NotificationInfo {
        /**
         * Drawable resource name used by loadResourceBitmap when no usable cached icon file
         * exists.
         */
        private static String defaultIcon = StringDecoder.decode(new byte[]{}, 5);
        private int progress;
        private String status;
        private String name;
        private File iconFile = null;
        private boolean paused = false;
        private String totalSizeText;
        private String installText;
        private String sizeText;

        private NotificationInfo() {
        }

        public static String getDefaultIcon() {
            return defaultIcon;
        }

        /**
         * The icon and name are taken only when the task tag is a DownloadParams; otherwise name
         * stays null and getName yields an empty string.
         */
        private static NotificationInfo createFromTask(DownloadTask task, String mStatus, String installText, boolean notifyFlag, int notifyMode) {
            NotificationInfo notificationInfo = new NotificationInfo();
            Object tag = task.getTag();
            if (tag instanceof DownloadParams) {
                DownloadParams downloadParams = (DownloadParams) tag;
                // Only an icon already in the ResourceService cache is used and nothing is
                // downloaded here, which is why onPrefetchIcon starts the fetch earlier.
                File iconFile = ServiceProvider.get(ResourceService.class).getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    notificationInfo.iconFile = iconFile;
                }
                notificationInfo.name = downloadParams.mAppName;
            }
            notificationInfo.paused = task.isPaused();
            notificationInfo.status = mStatus;
            notificationInfo.installText = installText;
            notificationInfo.totalSizeText = DownloadNotifier.formatSize(task.getSmallFileTotalBytes());
            // Progress is a percentage that ProgressUtils computes from the so-far and total bytes
            // plus the two config values.
            notificationInfo.progress = ProgressUtils.calculateProgress(task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes(), notifyFlag, notifyMode);
            // The downloaded size shown is derived from the percentage rather than the raw so-far
            // bytes. For example, progress 40 with a total of 10,000,000 bytes gives 4,000,000
            // bytes, and formatSize turns the two sizes into 4.0 and 10.0 megabyte values joined
            // by a separator.
            double ratio = ((double) notificationInfo.progress) * 1.0d / 100.0d;
            notificationInfo.sizeText = new StringBuilder().append(DownloadNotifier.formatSize((long) (((double) task.getSmallFileTotalBytes()) * ratio))).append(StringDecoder.decode(new byte[]{}, 223)).append(DownloadNotifier.formatSize(task.getSmallFileTotalBytes())).toString();
            return notificationInfo;
        }

        public static NotificationInfo ofTask(DownloadTask downloadTask, String status, String installText, boolean notifyFlag, int notifyMode) {
            return createFromTask(downloadTask, status, installText, notifyFlag, notifyMode);
        }

        public final String getSizeText() {
            return this.sizeText;
        }

        public final String getTotalSizeText() {
            return this.totalSizeText;
        }

        public final String getStatus() {
            return this.status;
        }

        public final File getIconFile() {
            return this.iconFile;
        }

        public final String getProgressText() {
            // Wraps the integer percentage between a fixed prefix string and a fixed suffix
            // string.
            StringBuilder stringBuilder = new StringBuilder(StringDecoder.decode(new byte[]{}, 126));
            stringBuilder.append(this.progress);
            return BuilderDecoder.appendDecoded(new byte[]{}, 179, stringBuilder);
        }

        public final String getInstallText() {
            return this.installText;
        }

        public final String getName() {
            // Never returns null, so the builders always receive a string even when no params tag
            // supplied a name.
            return this.name == null ? "" : this.name;
        }

        public final int getProgress() {
            return this.progress;
        }

        public final boolean isPaused() {
            return this.paused;
        }

        public static NotificationInfo ofParams(DownloadParams downloadParams, String status, String installText) {
            return createFromParams(downloadParams, status, installText);
        }

        /**
         * The icon lookup is skipped for an empty icon URL, and progress, paused and sizeText keep
         * their defaults.
         */
        private static NotificationInfo createFromParams(DownloadParams downloadParams, String status, String installText) {
            NotificationInfo notificationInfo = new NotificationInfo();
            notificationInfo.name = downloadParams.mAppName;
            if (!TextUtils.isEmpty(downloadParams.mAppIcon)) {
                File iconFile = ServiceProvider.get(ResourceService.class).getCachedFile(downloadParams.mAppIcon);
                if (iconFile != null && iconFile.exists()) {
                    notificationInfo.iconFile = iconFile;
                }
            }
            notificationInfo.status = status;
            notificationInfo.totalSizeText = DownloadNotifier.formatSize(downloadParams.mAppSize);
            notificationInfo.installText = installText;
            return notificationInfo;
        }
    }

    /**
     * Each post first makes sure the action receiver is registered, then sets up the channel on
     * Android 8.0 (API 26) and newer, where notify requires one.
     */
    private static void postNotification(int notificationId, Notification notification) {
        registerReceiver2();
        NotificationManager notificationManager = (NotificationManager) ServiceProvider.getContext().getSystemService(TextDecoder.decode(new byte[]{}, 120));
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, with lights, vibration,
                // sound and badge switched off. Creating a channel whose id already exists does
                // not add a second one, so repeating this on each post keeps a single channel.
                NotificationChannel notificationChannel = new NotificationChannel(TextDecoder.decode(new byte[]{}, 159), TextDecoder.decode(new byte[]{}, 16), 3);
                notificationChannel.enableLights(false);
                notificationChannel.enableVibration(false);
                notificationChannel.setSound(null, null);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            // Any exception here, including a null manager, is logged and swallowed so that
            // posting never throws back into the handler.
            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    /**
     * Reuses the cached bitmap unless the weak reference was cleared or the bitmap was recycled;
     * in that case it decodes the drawable by name and replaces the entry.
     */
    private static Bitmap loadResourceBitmap(Context context, String name) {
        WeakReference weakReference = (WeakReference) bitmapCache.get(name);
        Bitmap bitmap = weakReference != null ? (Bitmap) weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(context), ResourceUtils.getDrawableId(context, name));
            bitmapCache.put(name, new WeakReference(bitmap));
        }
        return bitmap;
    }

    @SuppressLint({"DefaultLocale"})
    private static String formatMegabytes(long bytes) {
        // Bytes are divided by 1000 twice, giving decimal megabytes, so 5,500,000 bytes becomes
        // 5.5 before it is formatted with a fixed pattern.
        return String.format(TextDecoder.decode(new byte[]{}, 240), new Object[]{Float.valueOf((((float) bytes) / 1000.0f) / 1000.0f)});
    }

    public static String formatSize(long bytes) {
        return formatMegabytes(bytes);
    }

    /**
     * Registration happens once per process through the static receiver field, triggered by the
     * first posted notification.
     */
    private static void registerReceiver2() {
        if (receiver == null) {
            receiver = new ActionReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(StringDecoder.decode(new byte[]{}, 90));
            intentFilter.addAction(TextDecoder.decode(new byte[]{}, 214));
            if (Build.VERSION.SDK_INT >= 33) {
                // 4 is Context.RECEIVER_NOT_EXPORTED
                ServiceProvider.getContext().registerReceiver(receiver, intentFilter, 4);
            } else {
                ServiceProvider.getContext().registerReceiver(receiver, intentFilter);
            }
        }
    }

    private static ActionReceiver receiver;


    public static void showNotification(int notificationId, Notification notification) {
        postNotification(notificationId, notification);
    }

    /**
     * When the tag is a DownloadParams, that same object is updated in place, so the size, task id
     * and file path written here are seen by every later holder of the tag. Otherwise a fresh
     * params object is filled in. Returns null only for a null task.
     */
    private static DownloadParams toDownloadParams(DownloadTask downloadTask) {
        if (downloadTask == null) {
            return null;
        }
        Object tag = downloadTask.getTag();
        DownloadParams downloadParams = tag instanceof DownloadParams ? (DownloadParams) tag : new DownloadParams();
        downloadParams.mAppSize = downloadTask.getSmallFileTotalBytes();
        downloadParams.mTaskId = downloadTask.getId();
        downloadParams.filePath = downloadTask.getTargetFilePath();
        return downloadParams;
    }

    /**
     * Each of the four apply methods decodes an icon into a builder and reports success. Any
     * exception is logged and reported, and the false result makes the caller fall back to the
     * default drawable.
     */
    private boolean applyFileIcon(ProgressNotificationBuilder progressNotificationBuilder, File file) {
        try {
            progressNotificationBuilder.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ServiceProvider.reportSdkCaughtException(e);
            return false;
        }
    }

    private boolean applyInfoFileIcon(InstallNotificationBuilder installNotificationBuilder, File file) {
        try {
            installNotificationBuilder.setIcon(loadFileBitmap(file));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ServiceProvider.reportSdkCaughtException(e);
            return false;
        }
    }

    private boolean applyInfoResourceIcon(Context context, InstallNotificationBuilder installNotificationBuilder, String name) {
        try {
            installNotificationBuilder.setIcon(loadResourceBitmap(context, name));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ServiceProvider.reportSdkCaughtException(e);
            return false;
        }
    }

    private boolean applyResourceIcon(Context context, ProgressNotificationBuilder progressNotificationBuilder, String name) {
        try {
            progressNotificationBuilder.setIcon(loadResourceBitmap(context, name));
            return true;
        } catch (Exception e) {
            Logger2.printStackTrace(e);
            ServiceProvider.reportSdkCaughtException(e);
            return false;
        }
    }

    /**
     * The install layout shows name, icon, status, total size and install text, with no progress.
     */
    private void bindInstallState(Context context, InstallNotificationBuilder installNotificationBuilder, NotificationInfo notificationInfo) {
        installNotificationBuilder.setName(notificationInfo.getName());
        File iconFile = notificationInfo.getIconFile();
        // A missing, deleted or undecodable icon file falls back to the default drawable, and a
        // failure there is only logged.
        if (iconFile == null || !iconFile.exists() || !applyInfoFileIcon(installNotificationBuilder, iconFile)) {
            applyInfoResourceIcon(context, installNotificationBuilder, NotificationInfo.getDefaultIcon());
        }
        installNotificationBuilder.setStatus(notificationInfo.getStatus());
        installNotificationBuilder.setSize(notificationInfo.getTotalSizeText());
        installNotificationBuilder.setInstallText(notificationInfo.getInstallText());
    }

    /**
     * The progress layout shows the downloaded and total sizes, a percent label, a 0 to 100 bar
     * and the paused state of the control button.
     */
    private void bindProgressState(Context context, ProgressNotificationBuilder progressNotificationBuilder, NotificationInfo notificationInfo) {
        progressNotificationBuilder.setName(notificationInfo.getName());
        File iconFile = notificationInfo.getIconFile();
        if (iconFile == null || !iconFile.exists() || !applyFileIcon(progressNotificationBuilder, iconFile)) {
            applyResourceIcon(context, progressNotificationBuilder, NotificationInfo.getDefaultIcon());
        }
        progressNotificationBuilder.setStatus(notificationInfo.getStatus());
        progressNotificationBuilder.setSize(notificationInfo.getSizeText());
        progressNotificationBuilder.setPercentNum(notificationInfo.getProgressText());
        // The maximum is 100 because progress is a percentage, and indeterminate is false so the
        // bar shows the real value.
        progressNotificationBuilder.setProgress(100, notificationInfo.getProgress(), false);
        progressNotificationBuilder.setControlBtnPaused(notificationInfo.isPaused());
    }

    /**
     * Builds the notification and hands it to the handler; forceFlag 1 skips throttling,
     * stateFlag 1 cancels the old notification first, 2 keeps it even without a task.
     */
    private void buildAndPost(Context context, RemoteViews remoteViews, boolean ongoing, boolean deletable, @Nullable PendingIntent pendingIntent, int notificationId, int forceFlag, int stateFlag) {
        // Low priority (-1 is PRIORITY_LOW) and only-alert-once keep frequent progress updates
        // from sounding or popping up again, and the small icon is the host app's icon.
        KsNotificationCompat.Builder builder = new KsNotificationCompat.Builder(context, StringDecoder.decode(new byte[]{}, 25));
        builder.setWhen(System.currentTimeMillis()).setOngoing(false).setAutoCancel(false).setOnlyAlertOnce(true).setPriority(-1).setContentIntent(pendingIntent).setSmallIcon(ResourceUtils.getAppIconId(context));
        applyCustomStyle(builder, remoteViews);
        // For deletable notifications, a delete intent carrying the notification id as an extra is
        // broadcast when the user swipes the notification away.
        if (deletable) {
            Intent intent = new Intent(TextDecoder.decode(new byte[]{}, 50));
            intent.putExtra(StringDecoder.decode(new byte[]{}, 133), notificationId);
            builder.setDeleteIntent(IntentUtils.getBroadcastIntent(context, notificationId, intent));
        }
        // Removing any queued or throttled message for this id first means only the newest build
        // reaches the handler.
        handler.removeMessages(notificationId);
        handler.obtainMessage(notificationId, forceFlag, stateFlag, builder.build()).sendToTarget();
    }

    /**
     * If the decorated style or either custom view setter throws, even with an Error, the same
     * RemoteViews are set as plain content instead.
     */
    private static void applyCustomStyle(KsNotificationCompat.Builder builder, RemoteViews remoteViews) {
        try {
            builder.setDecoratedCustomStyle().setCustomBigContentView(remoteViews).setCustomContentView(remoteViews);
        } catch (Throwable error) {
            builder.setContent(remoteViews);
        }
    }

    /**
     * Uses the same weak cache as loadResourceBitmap but keyed by absolute path. An unreadable
     * file decodes to null, and the next call simply tries to decode it again.
     */
    private static Bitmap loadFileBitmap(File file) {
        String absolutePath = file.getAbsolutePath();
        WeakReference weakReference = (WeakReference) bitmapCache.get(absolutePath);
        Bitmap bitmap = weakReference != null ? (Bitmap) weakReference.get() : null;
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = BitmapFactory.decodeFile(absolutePath);
            bitmapCache.put(absolutePath, new WeakReference(bitmap));
        }
        return bitmap;
    }

    @Override
    public final void onInstallStart(String key) {
        Context context = ServiceProvider.getContext();
        DownloadParams params = DownloadCache.getInstance().getParams(key);
        // The entry for key is removed even when the context is null, so each install-start notice
        // is consumed at most once.
        DownloadCache.getInstance().removeParams(key);
        if (context != null && params != null) {
            // The params are also stored under their file path, and removing that entry keeps
            // onInstallFileReady from finding them afterwards.
            DownloadCache.getInstance().removeParams(params.filePath);
            NotificationInfo info = NotificationInfo.ofParams(params, TextDecoder.decode(new byte[]{}, 223), TextDecoder.decode(new byte[]{}, 138));
            InstallNotificationBuilder builder = InstallNotificationBuilder.create(context);
            if (builder != null) {
                bindInstallState(context, builder, info);
                // Tapping the notification opens the app. stateFlag 2 keeps the notification even
                // though the download task may already be gone, and forceFlag 1 posts it without
                // throttling.
                buildAndPost(context, builder.build(), false, false, IntentUtils.getLaunchIntent(context, params.mPkgname, params.mTaskId), params.mTaskId, 1, 2);
            }
        }
    }

    @Override
    public final void onNotificationCancel(int notificationId) {
        Context context = ServiceProvider.getContext();
        if (context != null) {
            ((NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 227))).cancel(notificationId);
        }
    }

    @Override
    public final void onInstallFileReady(File file) {
        Context context = ServiceProvider.getContext();
        if (context != null) {
            // Params are looked up and removed under the absolute path that onDownloadComplete
            // stored them under, so a second call for the same file finds nothing and posts
            // nothing.
            DownloadParams params = DownloadCache.getInstance().getParams(file.getAbsolutePath());
            DownloadCache.getInstance().removeParams(file.getAbsolutePath());
            if (params != null) {
                // If the ad template is cached, it is tagged with where the install started before
                // the notification is shown.
                AdTemplate template = DownloadCache.getInstance().getAdTemplate(params.mDownloadid);
                if (template != null) {
                    template.installFrom = TextDecoder.decode(new byte[]{}, 161);
                }
                NotificationInfo info = NotificationInfo.ofParams(params, TextDecoder.decode(new byte[]{}, 28), TextDecoder.decode(new byte[]{}, 172));
                InstallNotificationBuilder builder = InstallNotificationBuilder.create(context);
                if (builder != null) {
                    bindInstallState(context, builder, info);
                    // Tapping opens the installer for the file, with the same flags as
                    // onInstallStart.
                    buildAndPost(context, builder.build(), false, false, IntentUtils.getInstallIntent(context, file, params.mTaskId, params.requestInstallPermission), params.mTaskId, 1, 2);
                }
            }
        }
    }

    @Override
    public final void onPrefetchIcon(DownloadTask downloadTask) {
        Object tag = downloadTask.getTag();
        if (tag instanceof DownloadParams) {
            String iconUrl = ((DownloadParams) tag).mAppIcon;
            if (!TextUtils.isEmpty(iconUrl)) {
                File iconFile = ServiceProvider.get(ResourceService.class).getCachedFile(iconUrl);
                if (iconFile == null || !iconFile.exists()) {
                    ServiceProvider.get(ResourceService.class).loadFile(true, iconUrl, "", "");
                }
            }
        }
    }

    @Override
    public final void onDownloadStateChanged(DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        // Once the user has dismissed the notification, state changes no longer recreate it.
        if (downloadTask.isNotificationRemoved()) {
            return;
        }
        // One status text is used once both byte counts are positive, and the other before that.
        String status = downloadTask.getSmallFileSoFarBytes() > 0 && downloadTask.getSmallFileTotalBytes() > 0
                ? StringDecoder.decode(new byte[]{}, 227)
                : StringDecoder.decode(new byte[]{}, 224);
        // Config is read once per instance on first use and reused by all later progress and
        // completion callbacks.
        if (!this.configLoaded) {
            this.configLoaded = true;
            this.notifyFlag = ServiceProvider.get(AppConfigService.class).isNotifyFlagEnabled();
            this.notifyMode = ServiceProvider.get(AppConfigService.class).getNotifyMode();
        }
        Logger2.d(TextDecoder.decode(new byte[]{}, 28), StringDecoder.decode(new byte[]{}, 77));
        NotificationInfo info = NotificationInfo.ofTask(downloadTask, status, null, this.notifyFlag, this.notifyMode);
        ProgressNotificationBuilder builder = ProgressNotificationBuilder.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
        if (builder == null) {
            return;
        }
        bindProgressState(context, builder, info);
        // State changes are always forced past throttling. A completed task passes stateFlag 1, so
        // the old notification is cancelled before the repost.
        buildAndPost(context, builder.build(), false, true, null, downloadTask.getId(), 1, downloadTask.isCompleted() ? 1 : 0);
    }

    @Override
    public final void onDownloadComplete(DownloadTask downloadTask) {
        Context context = ServiceProvider.getContext();
        if (context != null) {
            DownloadParams downloadParams = toDownloadParams(downloadTask);
            if (downloadParams != null) {
                InstallNotificationBuilder builder = InstallNotificationBuilder.create(context);
                if (builder != null) {
                    if (!this.configLoaded) {
                        this.configLoaded = true;
                        this.notifyFlag = ServiceProvider.get(AppConfigService.class).isNotifyFlagEnabled();
                        this.notifyMode = ServiceProvider.get(AppConfigService.class).getNotifyMode();
                    }
                    Logger2.d(TextDecoder.decode(new byte[]{}, 145), TextDecoder.decode(new byte[]{}, 219));
                    // The install layout takes name, icon, status, total size and install text
                    // from this task snapshot.
                    bindInstallState(context, builder, NotificationInfo.ofTask(downloadTask, StringDecoder.decode(new byte[]{}, 174), StringDecoder.decode(new byte[]{}, 27), this.notifyFlag, this.notifyMode));
                    // The params are stored under both the file path and the package name, so
                    // later install callbacks can find them by either key.
                    DownloadCache.getInstance().putParams(downloadTask.getTargetFilePath(), downloadParams);
                    DownloadCache.getInstance().putParams(downloadParams.mPkgname, downloadParams);
                    // Posted under the task id with stateFlag 1, replacing the progress
                    // notification of the same id; it is not deletable, so no dismiss intent is
                    // attached.
                    buildAndPost(context, builder.build(), false, false, IntentUtils.getInstallIntent(context, new File(downloadTask.getTargetFilePath()), downloadParams.mTaskId, downloadParams.requestInstallPermission), downloadTask.getId(), 1, 1);
                }
            }
        }
    }

    @Override
    public final void onDownloadUpdate(DownloadTask downloadTask, boolean force) {
        Context context = ServiceProvider.getContext();
        if (context == null) {
            return;
        }
        // Skipped after the user dismissed the notification, which ActionReceiver.handleRemoved
        // records.
        if (!downloadTask.isNotificationRemoved()) {
            ProgressNotificationBuilder builder = ProgressNotificationBuilder.create(context, downloadTask.getId(), downloadTask.downloadEnablePause);
            if (builder != null) {
                if (!this.configLoaded) {
                    this.configLoaded = true;
                    this.notifyFlag = ServiceProvider.get(AppConfigService.class).isNotifyFlagEnabled();
                    this.notifyMode = ServiceProvider.get(AppConfigService.class).getNotifyMode();
                }
                Logger2.d(TextDecoder.decode(new byte[]{}, 68), StringDecoder.decode(new byte[]{}, 35));
                bindProgressState(context, builder, NotificationInfo.ofTask(downloadTask, StringDecoder.decode(new byte[]{}, 152), null, this.notifyFlag, this.notifyMode));
                // Routine updates pass force as given, so unless it is true the handler limits
                // them to one post per 110 ms for each id.
                buildAndPost(context, builder.build(), false, true, null, downloadTask.getId(), force ? 1 : 0, downloadTask.isCompleted() ? 1 : 0);
            }
        }
    }
}
