/*
 * Static helpers that move an ad click toward opening or downloading an app, plus lookups for
 * download directories and settings. startDownload filters the request on context, URL, a config
 * flag, deep-link version and an already valid path. It then registers a one-shot activity-resume
 * hook through either requestDownload or downloadWithContext. When the hook fires on an unlocked
 * device, the requestDownload path opens the URL directly or, once the configured timeout has
 * passed, shows a confirmation dialog; downloadWithContext always goes to the dialog. Each hook
 * clears itself from the shared lifecycle tracker once handled. The directory helpers fall back
 * through internal, external and cache storage.
 */
package com.bytedance.sdk.openadsdk.core.frequency;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import com.obfuscation.strings.codec.StringDecoder;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.ToastUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.device.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.device.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.ScreenUtils2;
import com.bytedance.sdk.openadsdk.core.device.StorageHelper;
import com.bytedance.sdk.openadsdk.core.permission.PermissionChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.SdkConfig;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.sdk.openadsdk.crash.ReportInfoUtils;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.config.security.model.AdConfigResult;

import java.io.File;
import java.util.function.Function;

import obfuscation.strings.runtime.codec.text.TextDecoder;

import org.json.JSONObject;

public class DownloadHelper {

    /**
     * Sends a type-20 request with no result through the SDK bridge function, or only logs when no
     * bridge is registered.
     */
    public static void notifyConfigUpdate() {
        if (AdSdkManager.getInstance().getBridgeFunction() != null) {
            AdSdkManager.getInstance().getBridgeFunction().apply(RequestBuilder.create().setType(20).setResultType(Void.class).build());
        } else {
            LogUtils.debug(StringDecoder.decode(new byte[]{
            }, 36), TextDecoder.decode(new byte[]{
            }, 119));
        }

    }


    /**
     * True when the permission checker reports that the app holds the permission named here.
     */
    public static boolean isDownloadAllowed() {
        return PermissionChecker.getInstance().hasPermission(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{
        }, 238));
    }


    /**
     * Returns the fixed string decoded above in every case; the type-1 bridge request is issued
     * but its result is not used, and any exception from it is ignored.
     */
    public static String getConfigString() {
        String outerPackageName = TextDecoder.decode(new byte[]{
        }, 92);
        try {
            final Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getBridgeFunction();
            if (function != null) {
                function.apply(RequestBuilder.create().setType(1).setResultType(String.class).build());
            }
        } catch (Exception e) {
            //ignore
        }
        return outerPackageName;
    }


    private static void requestDownload(final AdModel ad, final String url) {
        // shouldSkipDownload can also reset a stored flag as a side effect, so it runs before
        // anything else.
        if (shouldSkipDownload(ad)) {
            return;
        }
        final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        // Taken when the hook is registered, so the timeout in requestDownloadAfterDelay is
        // measured from this point, not from the resume.
        final long startTime = System.currentTimeMillis();

        tracker.setResumeHook(new ActivityLifecycleTracker.ResumeHook() {
            @Override
            public void onResumed() {
                // On a locked screen the hook is removed without acting, so the request is dropped
                // rather than retried on a later resume.
                if (!ScreenUtils2.isDeviceUnlocked()) {
                    if (tracker != null) {
                        tracker.clearResumeHook();
                    }
                    return;
                }
                // Proceeds only when the URL is not already a valid path; the hook is cleared
                // afterwards either way, so it fires once.
                if (!ReportInfoUtils.isValidPath(url)) {
                    requestDownloadDelayed(ad, startTime, tracker, url);
                }
                if (tracker != null) {
                    tracker.clearResumeHook();
                }

            }
        });
    }

    public static void requestDownloadDelayed(final AdModel ad, final long startTime, final ActivityLifecycleTracker tracker, final String url) {
        requestDownloadAfterDelay(ad, startTime, tracker, url);
    }

    private static void requestDownloadAfterDelay(final AdModel ad, final long startTime, final ActivityLifecycleTracker tracker, final String url) {
        if (ad == null) {
            return;
        }

        // Elapsed time is compared with the per-ad timeout in seconds. With a timeout of 5, a
        // resume after 7000 ms shows the confirmation dialog, while one after 3000 ms opens the
        // URL directly.
        if (System.currentTimeMillis() - startTime >= SdkConfig.getTimeout(ad) * 1000L) {
            // The dialog title is one of two texts, chosen by whether the app name is empty.
            final String appName = ad.getAppInfo() != null ? ad.getAppInfo().getName() : "";
            final String title = TextUtils.isEmpty(appName) ? TextDecoder.decode(new byte[]{
            }, 39) : StringDecoder.decode(new byte[]{
            }, 69);
            showDownloadConfirm(tracker, ad, appName, title, url);
        } else {
            openUrl(ad, url);
        }
    }


    public static String getDownloadDir() {
        // The plugin path is the default; it is replaced by the external Downloads folder only
        // when a config result exists and forbids storage.
        String downloadDir = ReportInfoUtils.getPluginPath();
        AdConfigResult update = AdSdkManager.getInstance().getConfigResult();
        if (update != null && !update.isStorageAllowed()) {
            try {
                // If the lookup throws, the plugin path is kept; if the folder cannot be created,
                // the result is null.
                downloadDir = getDownloadFolder();
            } catch (Throwable ignored) {
            }
        }
        return downloadDir;
    }

    private static String getDownloadFolder() {
        // mkdirs is tried once and existence checked again, so null means the folder is absent and
        // could not be created.
        File folder = PluginFileProvider.getExternalDir(AppContextHolder.getContext(), Environment.DIRECTORY_DOWNLOADS);
        if (folder != null) {
            if (!folder.exists()) {
                folder.mkdirs();
            }
            if (folder.exists()) {
                return folder.getAbsolutePath();
            }
        }
        return null;
    }

    private static void openUrl(final AdModel ad, final String url) {
        if (ad == null) {
            return;
        }

        AppUtils.openApp(AppContextHolder.getContext(), url);
    }


    public static void openAdUrl(AdModel parse, String url) {
        openUrl(parse, url);
    }


    /**
     * 确认是否下载
     */
    public static void confirmDownload(ActivityLifecycleTracker tracker, AdModel parse, String appName, String title, String url) {
        showDownloadConfirm(tracker, parse, appName, title, url);
    }

    public static void startDownload(String url, AdModel parse) {
        // Every Throwable in this entry point is swallowed, so any failure ends the flow silently.
        try {

            if (AppContextHolder.getContext() == null) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // With the flag off, no download flow starts.
            boolean flagOn = SdkConfig.isFlagOn(parse);
            if (!flagOn) {
                return;
            }

            ClickExtra clickExtra = parse.getClickExtra();

            // A deep link with a non-zero version stops here after both are logged; a deep link
            // with version 0 continues.
            if (clickExtra != null && !TextUtils.isEmpty(clickExtra.getDeepLinkUrl())) {
                LogUtils.debug(TextDecoder.decode(new byte[]{
                }, 136), StringDecoder.decode(new byte[]{
                }, 81));

                if (SdkConfig.getVersion(parse) != 0) {
                    LogUtils.debug(StringDecoder.decode(new byte[]{

                            }, 163), new StringBuilder(StringDecoder.decode(new byte[]{

                            }, 138)).append(SdkConfig.getVersion(parse))
                            .toString());
                    return;
                }
            }

            // A URL that is already a valid path is only logged and not handled further.
            if (ReportInfoUtils.isValidPath(url)) {
                LogUtils.debug(TextDecoder.decode(new byte[]{
                }, 225), TextDecoder.decode(new byte[]{
                }, 160).concat(String.valueOf(url)));
                return;
            }

            // When isEnabled is false the hook goes through requestDownload with its timeout
            // check; otherwise downloadWithContext always asks for confirmation.
            if (!SdkConfig.isEnabled(parse)) {
                requestDownload(parse, url);
            } else {
                downloadWithContext(AppContextHolder.getContext(), parse, url);
            }
        } catch (Throwable ignored) {
        }
    }


    /**
     * No dialog is shown without a tracker, or when AppUtils.isAppInstalled returns false for the
     * URL.
     */
    private static void showDownloadConfirm(final ActivityLifecycleTracker tracker, final AdModel ad, final String appName, final String title, final String url) {
        if (tracker == null) {
            return;
        }
        if (!AppUtils.isAppInstalled(AppContextHolder.getContext(), url)) {
            return;
        }
        String appNameStr = TextUtils.isEmpty(appName) ? "" : appName;
        String targetUrl = ad.getTargetUrl();

        // All three dialog outcomes clear the resume hook; only the positive button opens the URL.
        AdClickHandler.showDialog(AppContextHolder.getContext(), targetUrl, appNameStr, title, TextDecoder.decode(new byte[]{
        }, 254), TextDecoder.decode(new byte[]{
        }, 105), new AdClickHandler.DialogListener() {
            @Override
            public void onDialogBtnYes() {
                openAdUrl(ad, url);
                if (tracker != null) {
                    tracker.clearResumeHook();
                }

            }

            @Override
            public void onDialogBtnNo() {
                if (tracker != null) {
                    tracker.clearResumeHook();
                }

            }

            @Override
            public void onDialogCancel() {
                if (tracker != null) {
                    tracker.clearResumeHook();
                }

            }
        });
    }

    /**
     * Never returns null: an absent settings object or extra object gives a new empty JSONObject.
     */
    public static JSONObject getSettingsJson() {
        AdSettings settings = AppContextHolder.getSettings();
        if (settings != null && settings.getExtraObject() != null) {
            return settings.getExtraObject();
        }
        return new JSONObject();
    }

    /**
     * The title is chosen before the hook is registered; the hook repeats the lock and path checks
     * of requestDownload but always asks for confirmation.
     */
    private static void downloadWithContext(final Context context, final AdModel ad, final String url) {
        if (context == null || ad == null) {
            return;
        }

        if (shouldSkipDownload(ad)) {
            return;
        }

        final String appName = ad.getAppInfo() != null ? ad.getAppInfo().getName() : "";
        final String title = TextUtils.isEmpty(appName) ? StringDecoder.decode(new byte[]{
        }, 107) : StringDecoder.decode(new byte[]{
        }, 113);

        final ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
        if (tracker == null) {
            return;
        }
        tracker.setResumeHook(new ActivityLifecycleTracker.ResumeHook() {
            @Override
            public void onResumed() {

                try {
                    if (!ScreenUtils2.isDeviceUnlocked()) {
                        if (tracker != null) {
                            tracker.clearResumeHook();
                        }
                        return;
                    }
                    if (!ReportInfoUtils.isValidPath(url)) {
                        confirmDownload(tracker, ad, appName, title, url);
                    }
                    if (tracker != null) {
                        tracker.clearResumeHook();
                    }
                } catch (Throwable ignore) {
                }

            }
        });

    }

    /**
     * Returns true only when the settings flag is on and either the URL path key is set with
     * render type 4 or the stored boolean is true. Because && binds tighter than ||, the stored
     * boolean alone is enough once the flag is on.
     */
    private static boolean shouldSkipDownload(final AdModel ad) {
        if (ad == null) {
            return false;
        }
        if (!isJsonFlagOn(getSettingsJson())) {
            return false;
        }
        int renderType = ad.getRenderType();
        String urlPathKey = ad.getUrlPathKey();
        AdCache localCache = LogHelper.getStore();
        if (!TextUtils.isEmpty(urlPathKey) && renderType == 4 || localCache.getBoolean(StringDecoder.decode(new byte[]{
        }, 69), false)) {
            // Before skipping, false is written to the store under the key decoded here.
            localCache.put(StringDecoder.decode(new byte[]{
            }, 186), false);
            return true;
        }
        return false;
    }


    private static boolean isJsonFlagOn(JSONObject json) {
        if (json == null) {
            return false;
        }
        try {
            // optInt yields 0 for a missing or non-numeric value, so only an exact 1 turns the
            // flag on.
            final int flg = json.optInt(StringDecoder.decode(new byte[]{
            }, 56));
            if (flg == 1) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }


    /**
     * Picks the first usable directory: internal files/Downloads when preferInternal is set and
     * the permission is missing, then the external app Downloads folder when the storage state
     * equals the decoded constant, then cache/Downloads. Returns null if nothing is found or any
     * step throws.
     */
    public static String getDownloadPath(boolean preferInternal) {
       String downloadPath = null;
        try {
            String downloadDir = null;
            if (preferInternal && !isDownloadAllowed()) {
                File downloadFile = new File(PluginFileProvider.getFilesDir(AppContextHolder.getContext()), Environment.DIRECTORY_DOWNLOADS);
                downloadFile.mkdirs();
                downloadDir = downloadFile.getPath();
            }
            if (TextUtils.isEmpty(downloadDir)) {
                String pName = Environment.getExternalStorageState();
                if (TextDecoder.decode(new byte[]{
                }, 237).equals(pName)) {
                    File downloadFile = PluginFileProvider.getExternalDir(AppContextHolder.getContext(), Environment.DIRECTORY_DOWNLOADS);
                    if (downloadFile != null) {
                        downloadDir = downloadFile.getPath();
                    }
                }
                if (TextUtils.isEmpty(downloadDir)) {
                    File tempFile = PluginFileProvider.getCacheDir(AppContextHolder.getContext());
                    File downloadFile = new File(tempFile, Environment.DIRECTORY_DOWNLOADS);
                    downloadFile.mkdirs();
                    downloadDir = downloadFile.getPath();
                }
            }
            if (!TextUtils.isEmpty(downloadDir)) {
                // StorageHelper.prepare runs only when a directory was found, just before it is
                // returned.
                StorageHelper.prepare();
                downloadPath = downloadDir;
            }
        } catch (Throwable ignored) {
        }
        return downloadPath;
    }


    /**
     * A null ad or task does nothing. For auto-play ads a toast is shown from the task executor
     * and the task is posted on the stats handler 500 ms later; otherwise the task runs on the
     * task executor at once.
     */
    public static void postWithDownloadHint(final Runnable task, final AdModel ad) {
        if (ad == null || task == null) {
            return;
        }
        if (SdkConfig.isAutoPlay(ad)) {
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{
            }, 199)) {
                @Override
                public void run() {
                    ToastUtils.show(AppContextHolder.getContext(), StringDecoder.decode(new byte[]{
                    }, 112), 1);
                }
            });
            AdStats.getHandler().postDelayed(task, 500L);
        } else {
            TaskExecutor.execute(task);
        }
    }
}
