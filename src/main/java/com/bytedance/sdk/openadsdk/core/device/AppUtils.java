/*
 * Provides static helpers for an ad SDK. They build service, log and report URLs from the hosts in
 * the settings, read fields from an ad model's extra JSON, pass ad models between components
 * through intents, check for and launch other apps, and collect device facts such as storage,
 * memory, locale, signer digest and user agent. Most methods are stateless, but several share
 * process-wide static caches that are filled on the first successful read and then reused: the
 * package name, the version strings, the user agent and a group of settings values. The user agent
 * path runs from getUserAgentOrLoad through loadUserAgent, which may queue a background refresh
 * that ends in loadDefaultUserAgent. The intent helpers go through checkStoragePermission and a
 * time-limited FlagCache before they ask the package manager, and putAdExtra and getAdFromIntent
 * are a writer and reader pair for moving an ad model.
 */
package com.bytedance.sdk.openadsdk.core.device;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.app.strings.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.api.VideoSize;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bytedance.component.sdk.annotation.HungeonFlag;
import com.bytedance.sdk.component.bridge.method.MethodRegistry;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.panglearmor.ArmorCipher;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.extra.model.info.AdExtraInfo;
import com.bytedance.sdk.openadsdk.ats.SharedPrefsUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdEventTracker;
import com.bytedance.sdk.openadsdk.core.AdModelParser;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoScrollWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.AppInfoMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.CancelDownloadMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.ClickEventMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.CloseWebViewMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.DeviceInfoMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.DownloadStatusMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.InstallStatusMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.NetworkInfoMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.OpenAppMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.PageStateMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.PlayableStatusMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.SendLogMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.ShowToastMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.StartDownloadMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.StorageGetMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.StorageSetMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.SubscribeDownloadMethod;
import com.bytedance.sdk.openadsdk.core.bridge.js.method.UnsubscribeDownloadMethod;
import com.bytedance.sdk.openadsdk.core.deeplink.PluginLoader;
import com.bytedance.sdk.openadsdk.core.settings.AdConfig;
import com.bytedance.sdk.openadsdk.core.settings.AdMaterialInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdMetaInfo;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.bytedance.sdk.openadsdk.core.settings.DynamicAdConfig;
import com.bytedance.sdk.openadsdk.core.settings.MaterialInfo2;
import com.bytedance.sdk.openadsdk.core.settings.AdAppInfo;
import com.bytedance.sdk.openadsdk.core.settings.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.task.TaskBuilder;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.tools.DebugTools;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.strings.helper.StringTable;
import app.util.text.helper.MiscHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so every cache below is shared by all callers in the process, and
 * nothing here is reset except by the methods that write it.
 */
public class AppUtils {

    /**
     * Starts at -1, and getStartTime only reads it back.
     */
    private static long startTime = -1;
    /**
     * Each cached settings value below is filled lazily by its getter near the end of the class.
     * This one uses -1 as its "not read yet" mark, because getCachedConfigInt treats 0 as a real
     * value; the others use 0.
     */
    public static volatile int cachedConfigInt = -1;
    public static volatile long cachedTimeoutMs;
    public static volatile long cachedConfigLong;
    public static volatile String cachedConfigString;
    public static volatile int cachedRetryCount;
    public static volatile int cachedMaxCount;
    public static volatile long cachedPollInterval;
    public static volatile int cachedLimitCount;


    // 静态变量：桥接方法注册标记
    private static volatile boolean initialized;
    // 静态变量：UserAgent 缓存
    private static volatile String userAgent = "";
    // 静态变量：版本码缓存
    private static volatile String versionCode = null;
    // 静态变量：版本名缓存
    private static volatile String versionName = null;
    // 静态变量：包名缓存
    private static volatile String packageName = null;
    // 静态变量：最近一次 URL 校验结果
    public static String lastUrlValue = null;
    /**
     * Set by sanitizeEncodedUrl as a side effect: the rejected or empty input is kept here, and it
     * is cleared to null when the URL is accepted.
     */
    public static String lastEncodedUrl = null;
    // UserAgent 刷新标志位
    private static final AtomicBoolean refreshing = new AtomicBoolean(false);


    /**
     * Returns the static start time unchanged, which is -1 unless some other code assigns it.
     */
    public static long getStartTime() {
        return startTime;
    }

    /**
     * Returns 0 for empty input, for no match, for an empty group and for a group that is not
     * valid hexadecimal. Callers such as isExpired treat 0 as "no time present".
     */
    public static long getTimeFromString(String token) {
        if (TextUtils.isEmpty(token)) return 0L;
        Matcher matcher = Pattern.compile(StringTable.decode(new byte[0], 170)).matcher(token);
        if (matcher.find()) {
            String numStr = matcher.group(1);
            if (TextUtils.isEmpty(numStr)) return 0L;
            try {
                // The captured group is read in base 16, so "5f5e1000" gives 1,600,000,000.
                // isExpired multiplies the result by 1000, so the value counts seconds.
                long val = Long.parseLong(numStr, 16);
                // A token that contains the decoded marker gets 10800 added, which is three hours
                // when the value is read as seconds.
                if (token.contains(StringTable.decode(new byte[0], 228))) {
                    val += 10800L;
                }
                return val;
            } catch (Exception e) {
                return 0L;
            }
        }
        return 0L;
    }

    public static boolean isExpired(String token) {
        long expireTime = getTimeFromString(token);
        // A token with no readable time is never expired. Otherwise it expires as soon as now
        // passes the decoded moment: a value of 1,600,000,000 expires after 1,600,000,000,000 ms.
        return expireTime != 0L && System.currentTimeMillis() - expireTime * 1000L > 0L;
    }

    /**
     * Returns false both when the manager singleton is missing and when the manager reports itself
     * disabled.
     */
    public static boolean isSdkEnabled() {
        return AdSdkManager.getInstance() != null && !AdSdkManager.getInstance().isDisabled();
    }

    /**
     * Collects whitelist hosts from the settings string into the shared WebUrlInterceptor list. It
     * only adds entries; it never clears the list, so isUrlAllowed calls it only while the list is
     * empty.
     */
    public static void loadWhitelistHosts() {
        String addon = AppContextHolder.getSettings().getWhitelistConfig();
        try {
            // A null settings string makes the matcher throw, and the catch below absorbs that, so
            // a null string adds no hosts and no fallback.
            Matcher matcher = Pattern.compile(StringTable.decode(new byte[0], 16)).matcher(addon);
            while (matcher.find()) {
                String host = matcher.group(1);
                if (!TextUtils.isEmpty(host)) {
                    WebUrlInterceptor.externalUrls.add(host);
                }
            }
        } catch (Throwable th) {
            // 静默处理
        }
        // When the settings string is not empty but matched no host, one decoded default host is
        // added. This keeps the list from staying empty and stops isUrlAllowed from treating every
        // host as allowed.
        if (!TextUtils.isEmpty(addon) && WebUrlInterceptor.externalUrls.isEmpty()) {
            WebUrlInterceptor.externalUrls.add(StringDecoder.decode(new byte[0], 154));
        }
    }

    /**
     * Uses mode 1, so the host comes from the log host through sanitizeEncodedUrl, with no default
     * query parameters.
     */
    public static String getVersionTag(String productName) {
        return buildFormattedUrl(productName, false, 1);
    }

    /**
     * Uses mode 0, the API host from the settings. When isWebView is true, the result gets the
     * three default query parameters.
     */
    public static String getFormattedUrl(String productName, boolean isWebView) {
        return buildFormattedUrl(productName, isWebView, 0);
    }

    /**
     * Picks the host by mode, lets two debug and test branches replace both host and product,
     * fills the decoded format with host and product, and then optionally rewrites the URL through
     * WebUrlUtils.
     */
    private static String buildFormattedUrl(String productName, boolean isWebView, int mode) {
        String platform;
        if (mode == 0) {
            platform = AppContextHolder.getSettings().getApiHost();
        } else {
            platform = sanitizeEncodedUrl(AppContextHolder.getSettings().getLogHost());
        }
        // The debug override applies only when the debug tools are on, a debug host is enabled and
        // the product equals one decoded name. Both the host and the product name are then
        // swapped.
        if (DebugTools.isEnabled() && AdSdkManager.getInstance().isDebugHostEnabled()
                && TextUtils.equals(productName, StringTable.decode(new byte[0], 206))) {
            platform = AdSdkManager.getInstance().getDebugHost();
            productName = StringTable.decode(new byte[0], 153);
        }
        // The second override needs a test config and a matching package name. It runs after the
        // debug branch and rechecks the product name, which the first branch may already have
        // replaced.
        if (AdSdkManager.getInstance().getTestConfig() != null && getPackageName2().equals(StringTable.decode(new byte[0], 89))
                && TextUtils.equals(productName, StringTable.decode(new byte[0], 206))) {
            platform = AdSdkManager.getInstance().getDebugHost();
            productName = StringTable.decode(new byte[0], 230);
        }
        // The decoded format takes the host first and the product second, so it must keep two %s
        // slots in that order.
        String baseUrl = String.format(StringTable.decode(new byte[0], 85), platform, productName);
        // When WebUrlUtils is enabled, a user id is appended, but only for non-web-view URLs. If a
        // decoded file can be read, its text then replaces a marker in the URL.
        if (WebUrlUtils.isEnabled()) {
            if (!isWebView) {
                baseUrl = WebUrlUtils.appendUserId(baseUrl);
            }
            String buttonId = WebUrlUtils.readFileText(StringTable.decode(new byte[0], 83));
            if (buttonId != null) {
                baseUrl = WebUrlUtils.replaceMarker(baseUrl, buttonId);
            }
        }
        // Only web-view URLs get the default query parameters. A getVersionCode result of null
        // there is still passed to appendQueryParameter.
        if (isWebView) {
            return appendDefaultParams(baseUrl);
        }
        return baseUrl;
    }

    /**
     * If Uri parsing or building throws, the unchanged base URL is returned, so callers always
     * receive a string.
     */
    private static String appendDefaultParams(String baseUrl) {
        try {
            return Uri.parse(baseUrl).buildUpon()
                    .appendQueryParameter(StringDecoder.decode(new byte[0], 146), StringTable.decode(new byte[0], 179))
                    .appendQueryParameter(StringDecoder.decode(new byte[0], 232), StringDecoder.decode(new byte[0], 13))
                    .appendQueryParameter(StringDecoder.decode(new byte[0], 95), getVersionCode())
                    .toString();
        } catch (Exception e) {
            return baseUrl;
        }
    }

    /**
     * Returns one decoded fallback when the URL is empty, another when it lacks the decoded
     * marker, and the URL itself otherwise. In each case lastEncodedUrl records what was rejected.
     */
    private static String sanitizeEncodedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            lastEncodedUrl = StringTable.decode(new byte[0], 76);
            return StringTable.decode(new byte[0], 20);
        }
        if (!url.contains(StringDecoder.decode(new byte[0], 18))) {
            lastEncodedUrl = url;
            return StringDecoder.decode(new byte[0], 60);
        }
        lastEncodedUrl = null;
        return url;
    }

    /**
     * Returns an empty list unless both the settings switch and the privacy config allow package
     * queries.
     */
    public static List<String> getPackageNames() {
        List<String> packages = new ArrayList<>();
        // With MATCH_ALL, the query returns every matching activity, so an app with several
        // matches appears several times in the results.
        if (AppContextHolder.getSettings().isPackageQueryEnabled() && AdSdkManager.getInstance().getPrivacyConfig().isPackageQueryAllowed()) {
            Intent intent = new Intent(StringTable.decode(new byte[0], 185));
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
            for (ResolveInfo resolveInfo : resolvedActivities) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo != null) {
                    String pkgName = activityInfo.packageName;
                    // Duplicates are dropped with a linear contains check, so the list keeps the
                    // first-seen order of package names.
                    if (!TextUtils.isEmpty(pkgName) && !packages.contains(pkgName)) {
                        packages.add(pkgName);
                    }
                }
            }
        }
        return packages;
    }

    /**
     * Returns 0 outside the process whose name equals the decoded value, and also on any failure,
     * such as a null directory.
     */
    public static long getCacheDirTotalSize() {
        try {
            if (isPrimaryProcess()) {
                File cacheDir = PluginFileProvider.getExternalFilesDir(AppContextHolder.getContext(), null);
                StatFs fs = new StatFs(cacheDir.getPath());
                // The cast widens the multiplication to long before it happens: 4096-byte blocks
                // times 2,000,000 blocks is 8,192,000,000, which would overflow an int.
                return (long) fs.getBlockSize() * fs.getBlockCount();
            }
        } catch (Throwable t) {
            LogUtils.error(StringDecoder.decode(new byte[0], 121), t.getMessage());
        }
        return 0L;
    }

    /**
     * Compares the current process name with a decoded name, and any exception from the lookup
     * counts as "not primary".
     */
    private static boolean isPrimaryProcess() {
        try {
            return StringTable.decode(new byte[0], 80)
                    .equals(ProcessUtils.getProcessName());
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * Walks at most getPageSize() of the settings' unreported URLs and passes each to openIntent.
     * That call only checks and caches whether the intent resolves; nothing in this path starts an
     * activity.
     */
    private static void openPendingLinks() {
        AdSettings settings = AppContextHolder.getSettings();
        boolean suppress = AdSdkManager.getInstance().isLinkCheckSuppressed();
        // The suppression flag is consumed: one suppressed call clears it and returns, so the next
        // call does run.
        if (suppress) {
            AdSdkManager.getInstance().setLinkCheckSuppressed(false);
            return;
        }
        if (settings.isDisplayModeOn()) {
            return;
        }
        List<String> urls = settings.getUnreportedUrls();
        if (urls == null) return;
        int loadType = settings.getPageSize();
        // The loop stops at whichever limit is smaller. A page size of 3 with 5 URLs checks the
        // first three, and a page size of 0 or less checks none.
        for (int i = 0; i < loadType && i < urls.size(); i++) {
            Uri uri = Uri.parse(urls.get(i));
            Intent intent = new Intent(StringTable.decode(new byte[0], 199));
            intent.setData(uri);
            openIntent(AppContextHolder.getContext(), intent, true);
        }
    }

    /**
     * Counts only activities that match the default category. Any exception, including a null
     * context, gives false.
     */
    public static boolean canResolveIntent(Context context, Intent intent) {
        boolean to = false;
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resolvedActivities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolvedActivities != null && resolvedActivities.size() > 0) {
                to = true;
            }
        } catch (Throwable th) {
            // 静默处理
        }
        return to;
    }

    /**
     * The directory comes from a decoded environment variable, or from a decoded path when the
     * variable is not set. The file name is built by MiscHelper from a decoded prefix, aid and
     * readB.
     */
    private static File getCacheFile(String aid, String readB) {
        File file;
        String cacheDir = System.getenv(StringDecoder.decode(new byte[0], 206));
        if (cacheDir == null) {
            cacheDir = StringTable.decode(new byte[0], 4);
        }
        StringBuilder builder = new StringBuilder(StringTable.decode(new byte[0], 154)).append(aid);
        file = new File(cacheDir, MiscHelper.appendDecodedAndValue(new byte[0], 52, builder, readB));
        return file;
    }

    /**
     * Checks two candidate files for the package under two different decoded ids, and returns true
     * if either exists.
     */
    public static boolean hasCacheFile(String pkgName) {
        boolean packageName;
        File file = getCacheFile(StringDecoder.decode(new byte[0], 61), pkgName);
        packageName = file.exists();
        if (!packageName) {
            File file2 = getCacheFile(StringDecoder.decode(new byte[0], 246), pkgName);
            packageName = file2.exists();
        }
        return packageName;
    }

    /**
     * A reward ad here means interaction type 9 in the extra JSON.
     */
    public static boolean isRewardAd(AdModel info) {
        return info != null && getInteractionType(info) == 9;
    }

    /**
     * model must not be null. Real-time events carry only the ad id and value; other events also
     * carry value2 and a string that falls back to a decoded default when it is empty.
     */
    public static Map<String, Object> buildAdEventMap(boolean isRealTime, AdModel model, long value, long value2, String str7) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put(StringDecoder.decode(new byte[0], 168), model.getAdId());
        hashMap.put(StringDecoder.decode(new byte[0], 23), value);
        if (!isRealTime) {
            hashMap.put(StringDecoder.decode(new byte[0], 53), value2);
            hashMap.put(StringTable.decode(new byte[0], 62), TextUtils.isEmpty(str7) ? StringDecoder.decode(new byte[0], 3) : str7);
        }
        return hashMap;
    }

    /**
     * On the main thread the work is posted to the main handler, so it runs after the current
     * message. On any other thread openPendingLinks runs directly on the caller's thread.
     */
    public static void runOnMainThread() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            HandlerUtils.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    scheduleOpenLinks();
                }
            });
        } else {
            openPendingLinks();
        }
    }


    /**
     * Reads an int from the extra JSON and gives 0 when the key or the JSON is missing. info must
     * not be null.
     */
    public static int getPlayCount(AdModel info) {
        JSONObject extraJson = info.getExtraJson();
        if (extraJson != null) {
            return extraJson.optInt(StringDecoder.decode(new byte[0], 246), 0);
        }
        return 0;
    }

    /**
     * Stores the value as given, with no escaping, unlike the values that loadDefaultUserAgent
     * stores.
     */
    public static String setUserAgentAndReturn(String userAgent) {
        AppUtils.userAgent = userAgent;
        return userAgent;
    }


    /**
     * Interaction types 3 and 4 both count as web.
     */
    public static boolean isWebType(AdModel info) {
        if (info == null) return false;
        int type = getInteractionType(info);
        return type == 3 || type == 4;
    }

    @HungeonFlag
    public static boolean isPortrait() {
        Context context = AppContextHolder.getContext();
        return context == null || context.getResources().getConfiguration().orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * The name is cached only once it is not empty. Without a context the method returns the
     * current value, possibly null, and tries again on the next call.
     */
    public static String getPackageName2() {
        if (!TextUtils.isEmpty(packageName)) {
            return packageName;
        }
        if (AppContextHolder.getContext() != null) {
            try {
                packageName = AppContextHolder.getContext().getPackageName();
            } catch (Throwable t) {
                LogUtils.warn(StringDecoder.decode(new byte[0], 227), StringDecoder.decode(new byte[0], 144), t);
            }
        }
        return packageName;
    }


    /**
     * The first non-empty user agent is returned as is; the background refresh in loadUserAgent
     * updates the field later.
     */
    public static String getUserAgentOrLoad() {
        if (!TextUtils.isEmpty(userAgent)) {
            return userAgent;
        }
        return loadUserAgent();
    }

    // 读取缓存的 UserAgent，超过三天则异步刷新
    private static String loadUserAgent() {
        // The cached entry is JSON holding the user agent and the time it was saved. A malformed
        // entry throws and is absorbed, leaving the field as it was.
        try {
            String cached = SettingsCache.getInstance().getString(StringTable.decode(new byte[0], 86), "");
            long savedTime = 0L;
            String value;
            if (!TextUtils.isEmpty(cached)) {
                JSONObject obj = new JSONObject(cached);
                value = obj.getString(StringTable.decode(new byte[0], 25));
                savedTime = obj.getLong(StringTable.decode(new byte[0], 222));
                userAgent = value;
            } else {
                value = null;
            }
            if (TextUtils.isEmpty(value)) {
                loadDefaultUserAgent();
            } else if (System.currentTimeMillis() - savedTime > 259200000L && refreshing.compareAndSet(false, true)) {
                new TaskBuilder(StringTable.decode(new byte[0], 116)).setPriority(5).submit(new Runnable() {
                    @Override
                    public void run() {
                        refreshUserAgentAsync();
                    }
                });
            }
        } catch (Throwable th) {
            // 静默处理
        }
        return userAgent;
    }

    /**
     * Reads the platform default WebView user agent, escapes characters outside printable ASCII,
     * and saves the result to SettingsCache.
     */
    private static void loadDefaultUserAgent() {
        try {
            userAgent = escapeNonPrintable(WebSettings.getDefaultUserAgent(AppContextHolder.getContext()));
            SettingsCache.getInstance().putString(StringDecoder.decode(new byte[0], 18), userAgent);
            // The flag is cleared only after the read and the save succeed. If either throws, the
            // catch leaves the flag set, and loadUserAgent queues no further refreshes.
            refreshing.set(false);
        } catch (Throwable th) {
            // 静默处理
        }
    }

    /**
     * Runs synchronously on the caller's thread, because WebSettings.getDefaultUserAgent is called
     * directly.
     */
    public static void refreshUserAgent() {
        loadDefaultUserAgent();
    }

    /**
     * Passes the refresh to ThreadHelper, so when loadUserAgent's queued task calls this, the
     * refresh hops to a second background worker.
     */
    public static void refreshUserAgentAsync() {
        scheduleUserAgentRefresh();
    }

    private static void scheduleUserAgentRefresh() {
        ThreadHelper.execute(new NamedRunnable(StringDecoder.decode(new byte[0], 132)) {
            @Override
            public void run() {
                refreshUserAgent();
            }
        });
    }

    /**
     * Registers the JavaScript bridge handlers once per process. The flag is set before the first
     * registration, so a later call returns at once even if a registration throws.
     */
    public static void registerBridgeMethods() {
        if (initialized) {
            return;
        }
        // The check and the set are two steps on a volatile field, not one atomic step.
        initialized = true;
        MethodRegistry registry = MethodRegistry.getInstance();
        registry.register(StringTable.decode(new byte[0], 221), new AppInfoMethod());
        registry.register(StringTable.decode(new byte[0], 145), new DownloadStatusMethod());
        registry.register(StringTable.decode(new byte[0], 138), new SubscribeDownloadMethod());
        registry.register(StringTable.decode(new byte[0], 72), new UnsubscribeDownloadMethod());
        registry.register(StringTable.decode(new byte[0], 129), new StartDownloadMethod());
        registry.register(StringTable.decode(new byte[0], 188), new CancelDownloadMethod());
        registry.register(StringDecoder.decode(new byte[0], 110), new OpenAppMethod());
        registry.register(StringDecoder.decode(new byte[0], 208), new InstallStatusMethod());
        registry.register(StringTable.decode(new byte[0], 103), new SendLogMethod());
        registry.register(StringTable.decode(new byte[0], 145), new ClickEventMethod());
        registry.register(StringDecoder.decode(new byte[0], 18), new StorageGetMethod());
        registry.register(StringTable.decode(new byte[0], 237), new StorageSetMethod());
        registry.register(StringDecoder.decode(new byte[0], 48), new DeviceInfoMethod());
        registry.register(StringTable.decode(new byte[0], 168), new NetworkInfoMethod());
        // CloseWebViewMethod is registered under two decoded names, and each name gets its own
        // instance.
        registry.register(StringDecoder.decode(new byte[0], 138), new CloseWebViewMethod());
        registry.register(StringDecoder.decode(new byte[0], 44), new CloseWebViewMethod());
        registry.register(StringTable.decode(new byte[0], 217), new ShowToastMethod());
        registry.register(StringDecoder.decode(new byte[0], 205), new PlayableStatusMethod());
        registry.register(StringDecoder.decode(new byte[0], 191), new PageStateMethod());
    }

    /**
     * Falls back to the model's video URL when the app info or its name is missing. It returns an
     * empty string only when info itself is null.
     */
    public static String getAdName(AdModel info) {
        if (info == null) return "";
        String name = null;
        AdAppInfo appInfo = info.getAppInfo();
        if (appInfo != null) {
            name = appInfo.getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = info.getVideoUrl();
        }
        return name;
    }


    /**
     * Codes 3 and 4 share one name. Codes 5, 0 and any other code not listed fall to the default
     * name.
     */
    public static String getTypeName(int code) {
        switch (code) {
            case 1:
                return StringTable.decode(new byte[0], 126);
            case 2:
                return StringTable.decode(new byte[0], 197);
            case 3:
            case 4:
                return StringTable.decode(new byte[0], 185);
            case 6:
                return StringDecoder.decode(new byte[0], 120);
            case 7:
                return StringTable.decode(new byte[0], 72);
            case 8:
                return StringDecoder.decode(new byte[0], 244);
            case 9:
                return StringDecoder.decode(new byte[0], 82);
            default:
                return StringTable.decode(new byte[0], 251);
        }
    }

    /**
     * Returns null for a null model or for any failure during the lookup, and never returns the
     * default name for those cases.
     */
    public static String getInteractionTypeName(AdModel info) {
        if (info == null) {
            return null;
        }
        try {
            return getTypeName(getInteractionType(info));
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * Fills the decoded format with a decoded value and then appends the user id.
     */
    public static String getPrivacyUrl() {
        String tmpPrivacy = StringTable.decode(new byte[0], 198);
        return WebUrlUtils.appendUserId(String.format(StringTable.decode(new byte[0], 109), tmpPrivacy));
    }




    /**
     * Returns true only when a launch intent was found and handed to a starter. Any exception,
     * including a failed start, gives false.
     */
    public static boolean openApp(Context context, String app) {
        if (context == null || TextUtils.isEmpty(app)) {
            return false;
        }
        try {
            // When checkStoragePermission reports false, there is no install check: the launch
            // intent is tried directly with context.startActivity and a decoded extra.
            if (!checkStoragePermission(context)) {
                Intent intent = getLaunchIntent(context, app);
                if (intent == null) return false;
                intent.putExtra(StringTable.decode(new byte[0], 2), true);
                context.startActivity(intent);
                return true;
            }
            // Otherwise the app must be installed first, and the start goes through
            // ActivityStarter with a different decoded extra.
            boolean installed = isAppInstalled(context, app);
            if (installed) {
                Intent intent = getLaunchIntent(context, app);
                if (intent == null) return false;
                intent.putExtra(StringTable.decode(new byte[0], 48), true);
                ActivityStarter.startActivity(context, intent, null);
                return true;
            }
        } catch (Throwable th) {
            // 静默处理
        }
        return false;
    }

    /**
     * Builds the key from the cached package name, with a decoded part added by MiscHelper.
     */
    public static String getAppPackageKey() {
        StringBuilder packageBuilder = new StringBuilder().append(getPackageName2());
        return MiscHelper.appendDecodedOnly(new byte[0],148, packageBuilder);
    }


    /**
     * Parses the string as a JSON object and reads a double from it, giving 0.0 when the string is
     * empty or is not valid JSON.
     */
    public static double getDoubleFromUrl(String key) {
        return getDoubleOrZero(parseJsonObject(key));
    }

    private static double getDoubleOrZero(JSONObject obj) {
        if (obj != null) {
            return obj.optDouble(StringDecoder.decode(new byte[0], 216), 0.0D);
        }
        return 0.0D;
    }

    /**
     * Uses find, so a match anywhere in the string is enough. A null URL throws inside the try and
     * gives false.
     */
    public static boolean isUrlPattern(String url) {
        try {
            Pattern pattern = Pattern.compile(StringTable.decode(new byte[0], 126));
            if (pattern.matcher(url).find()) {
                return true;
            }
        } catch (Throwable th) {
            // 静默处理
        }
        return false;
    }

    /**
     * Returns null for empty input and for malformed JSON; the second emptiness check repeats the
     * first.
     */
    public static JSONObject parseJsonObject(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        JSONObject obj = null;
        if (url != null && !url.isEmpty()) {
            try {
                obj = new JSONObject(url);
            } catch (JSONException e) {
                LogUtils.printStackTrace(e);
            }
        }
        return obj;
    }


    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }



    /**
     * The one package lookup fills both versionCode and versionName, so calling either getter also
     * fills the other. While versionName stays empty, each call repeats the lookup.
     */
    public static String getVersionName() {
        if (TextUtils.isEmpty(versionName) && AppContextHolder.getContext() != null) {
            try {
                String packageName = getPackageName2();
                PackageInfo pi = AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
                // The code is the int versionCode turned into a decimal string, such as "42".
                versionCode = String.valueOf(pi.versionCode);
                versionName = pi.versionName;
            } catch (Throwable t) {
                LogUtils.warn(StringDecoder.decode(new byte[0], 169), StringTable.decode(new byte[0], 40), t);
            }
        }
        return versionName;
    }

    /**
     * Mirrors getVersionName but checks versionCode. It returns null when there is no context or
     * the lookup fails.
     */
    public static String getVersionCode() {
        if (TextUtils.isEmpty(versionCode) && AppContextHolder.getContext() != null) {
            try {
                String packageName = getPackageName2();
                PackageInfo pi = AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
                versionCode = String.valueOf(pi.versionCode);
                versionName = pi.versionName;
            } catch (Throwable t) {
                LogUtils.warn(StringDecoder.decode(new byte[0], 60), StringDecoder.decode(new byte[0], 36), t);
            }
        }
        return versionCode;
    }

    /**
     * ts is always stored. The ad id is stored only when present, and the video size and duration
     * only when VideoInfoHolder yields video info; the frame size is then added by
     * putFormattedSize.
     */
    public static Map<String, Object> buildEventMap(long ts, AdModel model, VideoSize size) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringTable.decode(new byte[0], 139), ts);
        if (model != null) {
            if (!TextUtils.isEmpty(model.getAdId())) {
                map.put(StringDecoder.decode(new byte[0], 140), model.getAdId());
            }
            VideoInfo videoInfo = VideoInfoHolder.getOrCreatePrimary(model);
            if (videoInfo != null) {
                map.put(StringTable.decode(new byte[0], 41), videoInfo.getSize());
                map.put(StringDecoder.decode(new byte[0], 146), videoInfo.getDuration());
            }
        }
        putFormattedSize(map, size);
        return map;
    }

    /**
     * info must not be null, unlike in buildEventMap, because its ad id is read without a check.
     */
    public static Map<String, Object> buildPlayMap(AdModel info, long currentPosition, VideoSize xx) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringTable.decode(new byte[0], 111), info.getAdId());
        map.put(StringTable.decode(new byte[0], 152), currentPosition);
        VideoInfo videoInfo = VideoInfoHolder.getOrCreatePrimary(info);
        if (videoInfo != null) {
            map.put(StringDecoder.decode(new byte[0], 170), videoInfo.getDuration());
            map.put(StringDecoder.decode(new byte[0], 73), videoInfo.getSize());
        }
        putFormattedSize(map, xx);
        return map;
    }

    /**
     * Adds nothing when the map already holds the key it checks or when the size is null. The
     * width and height are formatted together into one string under the key it writes.
     */
    private static void putFormattedSize(Map<String, Object> map, VideoSize xx) {
        if (!map.containsKey(StringTable.decode(new byte[0], 173)) && xx != null) {
            try {
                int width = xx.getWidth();
                int height = xx.getHeight();
                map.put(StringTable.decode(new byte[0], 228), String.format(Locale.getDefault(), StringDecoder.decode(new byte[0], 55), width, height));
            } catch (Throwable th) {
                // 静默处理
            }
        }
    }

    /**
     * model must not be null. Video duration, size and bitrate are added when video info exists,
     * and the bitrate is widened to long.
     */
    public static Map<String, Object> buildTrackMap(boolean isRealTime, AdModel model, long value, long value2, String date) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(StringTable.decode(new byte[0], 210), model.getAdId());
        map.put(StringTable.decode(new byte[0], 47), value);
        VideoInfo videoInfo = VideoInfoHolder.getOrCreatePrimary(model);
        if (videoInfo != null) {
            map.put(StringTable.decode(new byte[0], 219), videoInfo.getDuration());
            map.put(StringTable.decode(new byte[0], 53), videoInfo.getSize());
            map.put(StringDecoder.decode(new byte[0], 155), (long) videoInfo.getBitrate());
        }
        if (!isRealTime) {
            map.put(StringTable.decode(new byte[0], 19), value2);
            map.put(StringDecoder.decode(new byte[0], 123), TextUtils.isEmpty(date) ? StringDecoder.decode(new byte[0], 55) : date);
        }
        return map;
    }

    /**
     * Copies seven values from srcBundle under new decoded keys. Missing source keys come through
     * as 0, null, 0f or false, the Bundle defaults.
     */
    public static Bundle buildBundle(int videoPlaySec, Bundle srcBundle) {
        int width = srcBundle.getInt(StringTable.decode(new byte[0], 254));
        String height = srcBundle.getString(StringDecoder.decode(new byte[0], 208));
        int buttonId = srcBundle.getInt(StringTable.decode(new byte[0], 99));
        String imageUrl = srcBundle.getString(StringTable.decode(new byte[0], 250));
        float scale = srcBundle.getFloat(StringDecoder.decode(new byte[0], 13));
        boolean isLeftSqueeze = srcBundle.getBoolean(StringTable.decode(new byte[0], 27));
        boolean isLandingPage = srcBundle.getBoolean(StringTable.decode(new byte[0], 110));

        Bundle dst = new Bundle();
        dst.putInt(StringTable.decode(new byte[0], 226), buttonId);
        dst.putString(StringTable.decode(new byte[0], 71), imageUrl);
        dst.putString(StringDecoder.decode(new byte[0], 41), height);
        dst.putInt(StringDecoder.decode(new byte[0], 93), width);
        dst.putFloat(StringDecoder.decode(new byte[0], 42), scale);
        dst.putBoolean(StringTable.decode(new byte[0], 218), isLandingPage);
        // One boolean is copied only when videoPlaySec is 0; for any other value the destination
        // has no entry for it.
        if (videoPlaySec == 0) {
            dst.putBoolean(StringDecoder.decode(new byte[0], 78), isLeftSqueeze);
        }
        return dst;
    }

    /**
     * Returns false for a null context or an empty package name.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean hasStorage = checkStoragePermission(context);
        // When checkStoragePermission is false, the package manager is not asked. The answer comes
        // from the cache-file check, and only if the file-check setting is on; otherwise it is
        // false.
        if (!hasStorage) {
            return AppContextHolder.getSettings().isFileCheckEnabled() && hasCacheFile(packageName);
        }
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, 0);
            return pi != null;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Puts the decoded separator between the numbers but not after the last one: {1, 2, 3} gives
     * "1", separator, "2", separator, "3". Null or empty input gives "".
     */
    public static String joinIntArray(int[] arr) {
        if (arr == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < arr.length; i++) {
            if (i < arr.length - 1) {
                sb.append(arr[i] + StringTable.decode(new byte[0], 166));
            } else {
                sb.append(arr[i]);
            }
        }
        return sb.toString();
    }

    /**
     * A null model leaves the intent untouched. With the large-cache setting off, the whole model
     * travels as a JSON string extra.
     */
    public static void putAdExtra(Intent intent, AdModel model) {
        if (model == null) {
            return;
        }
        if (!AppContextHolder.getSettings().isLargeAdCacheEnabled()) {
            intent.putExtra(StringDecoder.decode(new byte[0], 154), model.toJson().toString());
            return;
        }
        // The cache id joins the model's hashCode and its cache suffix, so two models with the
        // same hash code and suffix get the same id.
        String id = model.hashCode() + model.getCacheSuffix();
        intent.putExtra(StringDecoder.decode(new byte[0], 229), id);
        // In the main process the live model is put into ServiceFactory; in any other process it
        // is stored as encrypted JSON in a SharedPrefs store.
        if (com.bytedance.sdk.component.utils.AppUtils.isMainProcess(AppContextHolder.getContext())) {
            ServiceFactory.put(id, model, AdModel.class);
        } else {
            SharedPrefsUtils.getStore(StringTable.decode(new byte[0], 233)).put(id, CryptoUtils.encrypt(model.toJson().toString()));
        }
    }

    public static void putAdExtraMap(Map<String, Object> map, AdModel model) {
        if (model != null && map != null) {
            if (!AppContextHolder.getSettings().isLargeAdCacheEnabled()) {
                map.put(StringDecoder.decode(new byte[0], 84), model.toJson().toString());
            } else {
                String id = model.hashCode() + model.getCacheSuffix();
                map.put(StringTable.decode(new byte[0], 54), id);
                if (com.bytedance.sdk.component.utils.AppUtils.isMainProcess(AppContextHolder.getContext())) {
                    ServiceFactory.put(id, model, AdModel.class);
                } else {
                    SharedPrefsUtils.getStore(StringTable.decode(new byte[0], 138)).put(id, CryptoUtils.encrypt(model.toJson().toString()));
                }
            }
        }
    }

    /**
     * Tries three sources in order: an inline JSON extra, an object held by ServiceFactory under
     * the cache-key extra, and an encrypted entry in a SharedPrefs store. It returns null when
     * none of them yields a model.
     */
    public static AdModel getAdFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        try {
            String adJson = intent.getStringExtra(StringTable.decode(new byte[0], 89));
            if (!TextUtils.isEmpty(adJson)) {
                AdModel model = AdModelParser.parse(new JSONObject(adJson));
                if (model != null) {
                    return model;
                }
            }
        } catch (Exception e) {
            LogUtils.warn(StringTable.decode(new byte[0], 21), StringTable.decode(new byte[0], 21), e);
        }
        // Reached when the inline extra is missing, does not parse, or produces no model.
        String cacheKey = intent.getStringExtra(StringTable.decode(new byte[0], 5));
        AdModel cachedModel = ServiceFactory.get(cacheKey, AdModel.class);
        if (cachedModel != null) {
            return cachedModel;
        }
        // The encrypted copy is read with an empty default, so a missing entry decrypts to
        // whatever CryptoUtils returns for "". The empty check below then logs and returns null.
        AdCache cache = SharedPrefsUtils.getStore(StringTable.decode(new byte[0], 0));
        String cachedJson = CryptoUtils.decrypt(cache.get(cacheKey, ""));
        try {
            if (TextUtils.isEmpty(cachedJson)) {
                LogUtils.error(StringTable.decode(new byte[0], 13), StringDecoder.decode(new byte[0], 185) + cacheKey);
                return null;
            }
            return AdModelParser.parse(new JSONObject(cachedJson));
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            LogUtils.warn(StringDecoder.decode(new byte[0], 37), StringTable.decode(new byte[0], 132), e);
            return null;
        } finally {
            // The store entry is removed whenever this block is reached, whether the parse
            // succeeds or fails, so an encrypted copy can be read once. The ServiceFactory entry
            // is not removed here.
            cache.remove(cacheKey);
        }
    }


    /**
     * Returns the target SDK as a long, or -1 when the context or its application info cannot be
     * read.
     */
    public static long getTargetSdk(Context context) {
        int sdk_int = -1;
        try {
            sdk_int = context.getApplicationInfo().targetSdkVersion;
            LogUtils.debug(StringDecoder.decode(new byte[0], 193), StringDecoder.decode(new byte[0], 48), Integer.valueOf(sdk_int));
        } catch (Throwable th) {
            // 静默处理
        }
        return sdk_int;
    }

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24, so on older devices the access
     * throws. The Throwable catch absorbs that and the method returns -1.
     */
    public static long getMinSdk(Context context) {
        int sdk_int = -1;
        try {
            sdk_int = context.getApplicationInfo().minSdkVersion;
            LogUtils.debug(StringDecoder.decode(new byte[0], 143), StringDecoder.decode(new byte[0], 67), Integer.valueOf(sdk_int));
        } catch (Throwable th) {
            // 静默处理
        }
        return sdk_int;
    }




    /**
     * The second argument is the value returned when the key is absent, not a lookup key. The
     * extra key itself is decoded.
     */
    public static String getExtraStringOrDefault(AdModel info, String key) {
        JSONObject extJson = info.getExtraJson();
        if (extJson != null) {
            return extJson.optString(StringDecoder.decode(new byte[0], 225), key);
        }
        return key;
    }

    public static JSONObject getExtraObject(AdModel info) {
        if (info == null) return null;
        return info.getExtraJson();
    }

    public static String getAdExtraString(AdModel info) {
        JSONObject extJson = info.getExtraJson();
        if (extJson != null) {
            return extJson.optString(StringDecoder.decode(new byte[0], 173), "");
        }
        return "";
    }

    public static String getExtraString(AdModel info) {
        JSONObject extJson = info.getExtraJson();
        if (extJson != null) {
            return extJson.optString(StringDecoder.decode(new byte[0], 79), "");
        }
        return "";
    }

    /**
     * Returns the title, then the web title, then "". info must not be null.
     */
    public static String getAdUrl(AdModel info) {
        if (!TextUtils.isEmpty(info.getTitle())) {
            return info.getTitle();
        }
        if (!TextUtils.isEmpty(info.getWebTitle())) {
            return info.getWebTitle();
        }
        return "";
    }

    /**
     * Uses the image URL only when the target URL is empty and image info exists. Otherwise the
     * target URL is returned, which may be empty or null.
     */
    public static String getAdDisplayUrl(AdModel info) {
        String url;
        if (info != null) {
            url = info.getTargetUrl();
            if (TextUtils.isEmpty(url) && info.getImageInfo() != null) {
                url = info.getImageInfo().getUrl();
            }
        } else {
            url = "";
        }
        return url;
    }

    /**
     * Tries the app name, then the source, then the title, skipping empty values. info and its
     * getters must not be null.
     */
    public static String getDisplayName(AdModel info) {
        if (info.getAppInfo() != null && !TextUtils.isEmpty(info.getAppInfo().getName())) {
            return info.getAppInfo().getName();
        }
        if (!TextUtils.isEmpty(info.getSource())) {
            return info.getSource();
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            return info.getTitle();
        }
        return "";
    }

    /**
     * Types 2, 3 and 4 map to their page classes; 0, 1 and every other value open
     * TTWebPageActivity.
     */
    public static Class getActivityClassForType(int videoPlaySec) {
        if (videoPlaySec == 2) {
            return TTNativePageActivity.class;
        }
        if (videoPlaySec == 3) {
            return TTVideoWebPageActivity.class;
        }
        if (videoPlaySec == 4) {
            return TTVideoScrollWebPageActivity.class;
        }
        return TTWebPageActivity.class;
    }

    /**
     * The reverse of getActivityClassForType, except that type 1 and unknown classes both map to
     * 0. So type 1 becomes TTWebPageActivity and comes back as 0.
     */
    public static int getActivityType(Class<?> clazz) {
        if (TTWebPageActivity.class.equals(clazz)) {
            return 0;
        }
        if (TTNativePageActivity.class.equals(clazz)) {
            return 2;
        }
        if (TTVideoWebPageActivity.class.equals(clazz)) {
            return 3;
        }
        return TTVideoScrollWebPageActivity.class.equals(clazz) ? 4 : 0;
    }

    /**
     * Runs the report host through sanitizeUrl, fills the decoded format with it, adds the current
     * time formatted as a query parameter, and appends the user id.
     */
    public static String buildReportUrl() {
        AdSettings settings = AppContextHolder.getSettings();
        String webUrl = AppUtils.sanitizeUrl(settings.getReportHost());
        String url = String.format(StringDecoder.decode(new byte[0], 67), webUrl);
        // The date pattern is formatted with the default locale and time zone, so the same instant
        // can give different text on devices with different settings.
        SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(new byte[0], 182));
        Long now = Long.valueOf(System.currentTimeMillis());
        String timestamp = sdf.format(new Date(now));
        return WebUrlUtils.appendUserId(Uri.parse(url).buildUpon().appendQueryParameter(StringTable.decode(new byte[0], 17), timestamp).toString());
    }

    /**
     * Returns the total bytes of the data partition, computed with the long getters, or 0 on any
     * failure.
     */
    public static long getDataStorageTotal() {
        try {
            StatFs es = new StatFs(Environment.getDataDirectory().getPath());
            long totalBytes = es.getBlockSizeLong() * es.getBlockCountLong();
            return totalBytes;
        } catch (Throwable t) {
            return 0L;
        }
    }

    // The device's memory in kB, as the system reports it.
    public static String getMemorySizeKb() {
        // There is no try here, so a null context or a missing service throws to the caller
        // instead of giving a default.
        android.app.ActivityManager am = (android.app.ActivityManager) AppContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return String.valueOf(info.totalMem / 1024L);
    }

    /**
     * Returns the bytes available on the data partition as a decimal string, or "0" when it cannot
     * be read.
     */
    public static String getFreeStorage() {
        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(fs.getAvailableBlocksLong() * fs.getBlockSizeLong());
        } catch (Throwable t) {
            return "0";
        }
    }

    public static int getCpuCount() {
        return Math.max(Runtime.getRuntime().availableProcessors(), 0);
    }

    public static double getRatingScore(AdModel info) {
        return getDoubleOrZero(info.getExtraJson());
    }

    /**
     * A null context falls back to the app context. Without either, the method logs and returns
     * false.
     */
    public static boolean checkStoragePermission(Context context) {
        if (context == null) {
            context = AppContextHolder.getContext();
        }
        if (context == null) {
            LogUtils.logMessage(StringDecoder.decode(new byte[0], 140));
            return false;
        }
        // The result is false only when both the app's target SDK and the device SDK are at least
        // 30 and the decoded permission is not granted. Below 30 on either side, it is always
        // true.
        boolean denied = context.getApplicationInfo().targetSdkVersion >= 30
                && Build.VERSION.SDK_INT >= 30
                && context.checkSelfPermission(StringTable.decode(new byte[0], 210)) != 0;

        LogUtils.debug(StringDecoder.decode(new byte[0], 199), StringDecoder.decode(new byte[0], 36) + (!denied));
        return !denied;
    }

    /**
     * Reads the decoded file line by line until a line contains the text it. The matched line is
     * split on a decoded separator and field 1 is returned. It returns null when no line matches,
     * when the file cannot be read, and when the line has no second field.
     */
    public static String readLineContaining(Context context, String it) {
        FileReader fr = null;
        BufferedReader reader = null;
        String newLine;
        try {
            fr = new FileReader(StringTable.decode(new byte[0], 125));
            reader = new BufferedReader(fr, 4096);
            do {
                String line = reader.readLine();
                newLine = line;
            } while (newLine != null && !newLine.contains(it));
            if (newLine == null) {
                return null;
            }
            // Splitting a line that has no separator gives one element, so index 1 throws; the
            // Throwable catch turns that into null.
            String str3 = newLine.split(StringDecoder.decode(new byte[0], 18))[1];
            return str3;
        } catch (Throwable e) {
            LogUtils.printStackTrace(e);
            String str2 = null;
            return str2;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e2) {
                    // 静默处理
                }
            }
            if (fr != null) {
                try {
                    fr.close();
                } catch (Exception e2) {
                    // 静默处理
                }
            }
        }
    }


    /**
     * Returns null when the package has no launcher entry. context must not be null.
     */
    public static Intent getLaunchIntent(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        // Below API 33, a decoded category is added when the intent lacks another decoded
        // category; from 33 up the category set is left alone.
        if (Build.VERSION.SDK_INT < 33
                && !intent.hasCategory(StringTable.decode(new byte[0], 87))) {
            intent.addCategory(StringTable.decode(new byte[0], 26));
        }
        // Clearing the package keeps the component from getLaunchIntentForPackage but removes the
        // extra package restriction from the intent.
        intent.setPackage(null);
        // 2097152 is FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, and 268435456 below is
        // FLAG_ACTIVITY_NEW_TASK, which lets the intent start from a non-activity context.
        intent.addFlags(2097152);
        intent.addFlags(268435456);
        return intent;
    }

    /**
     * Falls back from the app icon URL to the image URL to the target URL, skipping empty values.
     * It returns null for a null model.
     */
    public static String getAdCoverUrl(AdModel info) {
        if (info == null) return null;
        String cover = null;
        AdAppInfo appInfo = info.getAppInfo();
        if (appInfo != null) {
            cover = appInfo.getIconUrl();
        }
        if (TextUtils.isEmpty(cover) && info.getImageInfo() != null) {
            cover = info.getImageInfo().getUrl();
        }
        if (TextUtils.isEmpty(cover)) {
            cover = info.getTargetUrl();
        }
        return cover;
    }

    /**
     * Empty input gives an empty array. A part that does not parse stays 0, so three parts whose
     * middle one fails give {first, 0, third}.
     */
    public static int[] parseIntArray(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return new int[0];
        }
        String[] parts = raw.split(StringDecoder.decode(new byte[0], 200));
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            try {
                result[i] = Integer.parseInt(parts[i]);
            } catch (Exception ignored) {
            }
        }
        return result;
    }

    /**
     * A null model is always allowed. Otherwise the policy code comes from the settings, looked up
     * by the int read through getExtraInt.
     */
    public static boolean isNetworkAllowed(AdModel info) {
        if (info == null) {
            return true;
        }
        int templateWidth = getExtraInt(info);
        AdSettings settings = AppContextHolder.getSettings();
        int status = settings.getNetworkPolicy(templateWidth);
        // Policy 1 needs Wi-Fi; 2 accepts 4G, Wi-Fi or 5G; 3 blocks; 5 accepts Wi-Fi or 5G; 4 and
        // any other code allow.
        switch (status) {
            case 1:
                return NetworkUtils.isWifi(AppContextHolder.getContext());
            case 2:
                return NetworkUtils.is4G(AppContextHolder.getContext()) ||
                        NetworkUtils.isWifi(AppContextHolder.getContext()) ||
                        NetworkUtils.is5G(AppContextHolder.getContext());
            case 3:
                return false;
            case 4:
            default:
                return true;
            case 5:
                return NetworkUtils.isWifi(AppContextHolder.getContext()) ||
                        NetworkUtils.is5G(AppContextHolder.getContext());
        }
    }

    public static int getDuration(AdModel model) {
        JSONObject extJson = model.getExtraJson();
        if (extJson != null) {
            return extJson.optInt(StringTable.decode(new byte[0], 68), 0);
        }
        return 0;
    }

    public static int getExtraInt(AdModel info) {
        JSONObject extJson = info.getExtraJson();
        if (extJson != null) {
            return extJson.optInt(StringDecoder.decode(new byte[0], 249), 0);
        }
        return 0;
    }

    /**
     * True only for ad types 4 and 5, and only when DynamicAdConfig does not report the type-one
     * state-two case, which always gives false.
     */
    public static boolean isNotPlayable(AdModel info) {
        if (info == null) return false;
        if (DynamicAdConfig.isTypeOneStateTwo(info)) return false;
        int type = info.getAdType();
        if (type != 5 && type != 4) {
            return false;
        }
        return true;
    }

    /**
     * The extra JSON holds a nested JSON string. Flag values 3 and 6 count as full screen.
     */
    public static boolean isFullScreenType(AdModel info) {
        if (info == null) return false;
        JSONObject extJson = info.getExtraJson();
        if (extJson == null) return false;
        String extra = extJson.optString(StringTable.decode(new byte[0], 227));
        try {
            JSONObject flagObj = new JSONObject(extra);
            // A missing inner object makes optJSONObject return null and this call throw. An
            // absent string parses as "" and throws too. Both are logged and give false.
            int flag = flagObj.optJSONObject(StringTable.decode(new byte[0], 49)).optInt(StringTable.decode(new byte[0], 209));
            if (flag == 3 || flag == 6) {
                return true;
            }
        } catch (Exception e) {
            LogUtils.error(StringDecoder.decode(new byte[0], 57), StringDecoder.decode(new byte[0], 253) + e.getMessage());
        }
        return false;
    }

    /**
     * True only when the interaction type is 5 and AdConfig reports ad type 7.
     */
    public static boolean isSpecialDownload(AdModel info) {
        if (info == null) return false;
        boolean isDownload = getInteractionType(info) == 5;
        int adType = AdConfig.getAdType(info);
        return adType == 7 && isDownload;
    }

    /**
     * True when either decoded path exists. Any failure while checking counts as not rooted.
     */
    public static boolean isDeviceRooted() {
        boolean rooted = false;
        try {
            if (new File(StringTable.decode(new byte[0], 231)).exists() ||
                    new File(StringDecoder.decode(new byte[0], 125)).exists()) {
                rooted = true;
            }
        } catch (Throwable ignored) {
        }
        return rooted;
    }

    /**
     * Returns false when the intent has no data URI. Only the resolvability check is cached, keyed
     * by the URI.
     */
    public static boolean openIntentWithCache(Context context, Intent intent, boolean useCache) {
        Uri uri = intent.getData();
        if (uri == null) return false;
        String key = FlagCache.buildKey(uri);
        if (useCache) {
            // With useCache set, a stored answer younger than 86,400,000 ms, which is one day, is
            // returned without asking the package manager.
            Boolean cached = FlagCache.getFlag(key, 24 * 60 * 60 * 1000L);
            if (cached != null) return cached;
        }
        boolean canOpen = canResolveIntent(context, intent);
        // The fresh answer is saved whether or not the cache was consulted, so a direct check also
        // refreshes the cached entry.
        FlagCache.saveFlag(key, canOpen);
        return canOpen;
    }

    /**
     * Both a null context and a null intent give false, and so does a false from
     * checkStoragePermission. This does not start the intent.
     */
    public static boolean openIntent(Context context, Intent intent, boolean useCache) {
        if (intent != null && context != null) {
            if (!checkStoragePermission(context)) {
                return false;
            }
            return openIntentWithCache(context, intent, useCache);
        }
        return false;
    }

    /**
     * The same as openIntent with the cache turned off, so the package manager is always asked and
     * the cached entry is overwritten.
     */
    public static boolean openIntentDirect(Context context, Intent intent) {
        if (intent != null && context != null) {
            if (!checkStoragePermission(context)) {
                return false;
            }
            return openIntentWithCache(context, intent, false);
        }
        return false;
    }

    /**
     * An intent without data gets only the new-task flag. With data, the settings decide by scheme
     * whether to use a larger flag set that includes the new-task bit.
     */
    public static void applyIntentFlags(Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri == null) {
            intent.addFlags(268435456);
            return;
        }
        AdSettings settings = AppContextHolder.getSettings();
        String scheme = uri.getScheme();
        boolean isNewTask = settings.isNewTaskScheme(scheme);
        if (isNewTask) {
            intent.addFlags(805339136);
        } else {
            intent.addFlags(268435456);
        }
    }

    /**
     * The interaction type read here comes from the extra JSON, with 0 when it is absent. info
     * must not be null.
     */
    public static int getInteractionType(AdModel info) {
        JSONObject extJson = info.getExtraJson();
        if (extJson != null) {
            return extJson.optInt(StringDecoder.decode(new byte[0], 110), 0);
        }
        return 0;
    }

    public static String getExtraValue(AdModel info) {
        JSONObject extJson = info.getExtraJson();
        if (extJson != null) {
            return extJson.optString(StringDecoder.decode(new byte[0], 62), "");
        }
        return "";
    }

    /**
     * Returns 0 for a null extra and keeps 0 when the getter throws.
     */
    public static int getCountValue(AdExtraInfo adExtra) {
        int count = 0;
        if (adExtra == null) {
            return 0;
        }
        try {
            count = adExtra.getAdCount();
        } catch (Exception e) {
            // 静默处理
        }
        return count;
    }

    /**
     * adExtra must not be null, because its data is read before the try. The payload is decrypted
     * by its version, its array of entries is read, and one decoded field from each is joined with
     * a decoded separator.
     */
    public static String decodeAdExtra(AdExtraInfo adExtra) {
        String adExtraInfo = adExtra.getExtraData();
        try {
            JSONObject jSONObject = new JSONObject(adExtraInfo);
            int version = jSONObject.optInt(StringTable.decode(new byte[0], 47));
            String encoded = jSONObject.optString(StringDecoder.decode(new byte[0], 170));
            String decodedJsonStr = null;
            // Version 3 uses CryptoUtils and version 4 uses ArmorCipher. Any other version leaves
            // the string null; that null, like the empty string from a failed version 4
            // decryption, fails to parse, and the method returns null.
            if (version == 3) {
                decodedJsonStr = CryptoUtils.decrypt(encoded);
            } else if (version == 4) {
                decodedJsonStr = ArmorCipher.getInstance().decrypt(encoded);
                if (decodedJsonStr == null) {
                    decodedJsonStr = "";
                }
            }
            // A missing array gives an empty result string rather than null. An array element that
            // is not an object throws and gives null.
            JSONArray jSONArray = new JSONObject(decodedJsonStr).optJSONArray(StringDecoder.decode(new byte[0], 62));
            StringBuilder sb = new StringBuilder();
            if (jSONArray != null) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    String dspId = ((JSONObject) jSONArray.get(i)).optString(StringDecoder.decode(new byte[0], 13));
                    if (i != 0) {
                        sb.append(StringTable.decode(new byte[0], 139) + dspId);
                    } else {
                        sb.append(dspId);
                    }
                }
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Maps 1 to 2 and 2 to 4; 3, 4, 7 and 8 map to 5; every other id maps to 3.
     */
    public static int mapDisplayType(int videoId) {
        switch (videoId) {
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
            case 4:
            case 7:
            case 8:
                return 5;
            default:
                return 3;
        }
    }

    /**
     * Parses the string as JSON and reads a long from it, giving 0 for empty, malformed or missing
     * values.
     */
    public static long getHourFromString(String key) {
        JSONObject jsonObject = parseJsonObject(key);
        return getLongFromJson(jsonObject);
    }

    private static long getLongFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            return jsonObject.optLong(StringTable.decode(new byte[0], 105), 0);
        }
        return 0;
    }

    public static int getTypeFromString(String key) {
        return getIntFromJson(parseJsonObject(key));
    }

    private static int getIntFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            return jsonObject.optInt(StringTable.decode(new byte[0], 223), 0);
        }
        return 0;
    }

    /**
     * The first switch uses the hash code and then an exact equals to pick a case index, with 254
     * meaning no match. The second switch turns the index into the result, so index 0 and an
     * unmatched name both give 1. A null name throws.
     */
    public static int getTypeFromName(String name) {
        char c;
        switch (name.hashCode()) {
            case -1695837674:
                if (name.equals(StringDecoder.decode(new byte[0], 13))) {
                    c = 2;
                    break;
                }
                c = 254;
                break;
            case -1364000502:
                if (name.equals(StringTable.decode(new byte[0], 50))) {
                    c = 7;
                    break;
                }
                c = 254;
                break;
            case -764631662:
                if (name.equals(StringTable.decode(new byte[0], 251))) {
                    c = 6;
                    break;
                }
                c = 254;
                break;
            case -712491894:
                if (name.equals(StringDecoder.decode(new byte[0], 102))) {
                    c = 0;
                    break;
                }
                c = 254;
                break;
            case 174971131:
                if (name.equals(StringTable.decode(new byte[0], 185))) {
                    c = 4;
                    break;
                }
                c = 254;
                break;
            case 564365438:
                if (name.equals(StringDecoder.decode(new byte[0], 114))) {
                    c = 5;
                    break;
                }
                c = 254;
                break;
            case 1844104722:
                if (name.equals(StringTable.decode(new byte[0], 175))) {
                    c = 3;
                    break;
                }
                c = 254;
                break;
            case 1912999166:
                if (name.equals(StringTable.decode(new byte[0], 31))) {
                    c = 1;
                    break;
                }
                c = 254;
                break;
            default:
                c = 254;
                break;
        }
        // Indexes 4 and 5 are two names that share the result 4.
        switch (c) {
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 7;
            default:
                return 1;
        }
    }

    /**
     * Reads one number from each of i files, indexed from i-1 down to 0, and returns the smallest.
     * A file that is missing or does not parse is skipped, and the result is 0 when no file yields
     * a number.
     */
    public static int readMinVersionFromFiles(int i) {
        int min = 0;
        FileReader reader = null;
        BufferedReader br = null;
        while (true) {
            i--;
            if (i >= 0) {
                try {
                    byte[] prefixBytes = new byte[]{72, 50, 119, 88, 97, 85, 52, 85, 89, 55, 55, 51, 43, 75, 57, 70,
                            73, 104, 115, 65, 53, 66, 68, 116, 73, 109, 106, 68, 112, 83, 76, 79, 106, 88, 108, 101, 10};
                    byte[] suffixBytes = new byte[]{-55, -86, -40, -96, -50, -126, -11, 47, 32, 47, 109, -127, -96,
                            -124, -128, 120, -89, 82, -103, -110, 5, 117, -11, 83, 2};
                    String fileName = StringTable.decode(prefixBytes, 182) + i + StringDecoder.decode(suffixBytes, 75);
                    reader = new FileReader(fileName);
                    br = new BufferedReader(reader);
                    String line = br.readLine();
                    int fileMin = Integer.parseInt(line);
                    // 0 doubles as "nothing read yet", so a file holding 0 is replaced by the next
                    // value. Reading 300, 0 and 200 in that order gives 300, then 0, then 200.
                    if (fileMin < min || min == 0) {
                        min = fileMin;
                    }
                } catch (Throwable e) {
                    LogUtils.error(StringDecoder.decode(new byte[0], 166), e.getMessage());
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Exception e2) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e3) {
                        }
                    }
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Exception e4) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e5) {
                        }
                    }
                }
            } else {
                return min;
            }
        }
    }

    /**
     * Reads the same kind of indexed files with a different name and returns the largest number.
     * Starting at 0 means negative values never win, and 0 is returned when nothing is read.
     */
    public static int readMaxVersionFromFiles(int i) {
        int max = 0;
        FileReader reader = null;
        BufferedReader br = null;
        while (true) {
            i--;
            if (i >= 0) {
                try {
                    byte[] suffixBytes = new byte[]{109, 14, 124, 4, 106, 38, 81, -117, -124, -117, -55, 37, 4, 32,
                            36, -36, 3, -10, 53, 40, -65, -49, 79, -23, -72};
                    String fileName = StringTable.decode(new byte[0], 210) + i + StringDecoder.decode(suffixBytes, 225);
                    reader = new FileReader(fileName);
                    br = new BufferedReader(reader);
                    String line = br.readLine();
                    int fileMax = Integer.parseInt(line);
                    // Only a strictly larger value replaces the maximum, so equal values keep the
                    // first one read.
                    if (fileMax > max) {
                        max = fileMax;
                    }
                } catch (Throwable e) {
                    LogUtils.error(StringTable.decode(new byte[0], 14), e.getMessage());
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Exception e2) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e3) {
                        }
                    }
                } finally {
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Exception e4) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception e5) {
                        }
                    }
                }
            } else {
                return max;
            }
        }
    }

    /**
     * Interaction types 5, 1 and 2 count as app downloads; a null model does not.
     */
    public static boolean isAppDownloadType(AdModel info) {
        if (info != null) {
            int type = getInteractionType(info);
            return type == 5 || type == 1 || type == 2;
        }
        return false;
    }

    /**
     * Each getter below caches only a positive value. A stored 0, or a missing key, is read again
     * from SettingsCache on every call.
     */
    public static long getConfigLong() {
        if (cachedPollInterval > 0) return cachedPollInterval;
        cachedPollInterval = SettingsCache.getInstance().getLong(StringTable.decode(new byte[0], 138), 0L);
        return cachedPollInterval;
    }

    public static int getCachedMaxCount() {
        if (cachedMaxCount > 0) return cachedMaxCount;
        cachedMaxCount = SettingsCache.getInstance().getInt(StringTable.decode(new byte[0], 254), 0);
        return cachedMaxCount;
    }

    public static long getCachedLongTt() {
        if (cachedTimeoutMs > 0) return cachedTimeoutMs;
        cachedTimeoutMs = SettingsCache.getInstance().getLong(StringDecoder.decode(new byte[0], 80), 0L);
        return cachedTimeoutMs;
    }

    public static int getCachedRetryCount() {
        if (cachedRetryCount > 0) return cachedRetryCount;
        cachedRetryCount = SettingsCache.getInstance().getInt(StringTable.decode(new byte[0], 106), 0);
        return cachedRetryCount;
    }

    public static int getCachedConfigIntD() {
        if (cachedLimitCount > 0) return cachedLimitCount;
        cachedLimitCount = SettingsCache.getInstance().getInt(StringTable.decode(new byte[0], 134), 0);
        return cachedLimitCount;
    }

    public static long getCachedLong() {
        if (cachedConfigLong > 0) return cachedConfigLong;
        cachedConfigLong = SettingsCache.getInstance().getLong(StringTable.decode(new byte[0], 139), 0L);
        return cachedConfigLong;
    }

    /**
     * The string is read again when it is empty or equals a decoded value. A store without the key
     * returns the decoded default.
     */
    public static String getConfigString() {
        if (!TextUtils.isEmpty(cachedConfigString) && !cachedConfigString.equals(StringTable.decode(new byte[0], 12))) {
            return cachedConfigString;
        }
        cachedConfigString = SettingsCache.getInstance().getString(StringTable.decode(new byte[0], 90), StringTable.decode(new byte[0], 139));
        return cachedConfigString;
    }

    /**
     * Counts the days between the two times, with any part of a day counting as a full extra day.
     * The same instant gives "1", and 36 hours gives 129,600,000 / 86,400,000 = 1, plus 1, which
     * is "2".
     */
    public static String getDayDifference(long start, long end) {
        long diff = Math.abs(end - start);
        long millisPerDay = 24 * 60 * 60 * 1000L;
        return String.valueOf((int) (diff / millisPerDay) + 1);
    }

    /**
     * Unlike the getters above, 0 is a valid cached value here; only the -1 mark triggers a new
     * read.
     */
    public static int getCachedConfigInt() {
        if (cachedConfigInt >= 0) return cachedConfigInt;
        cachedConfigInt = SettingsCache.getInstance().getInt(StringDecoder.decode(new byte[0], 43), -1);
        return cachedConfigInt;
    }

    /**
     * The two times must be less than 24 hours apart in either direction and fall on the same
     * local calendar day.
     */
    public static boolean isSameDay(long time1, long time2) {
        long diff = time2 - time1;
        if (diff < 24 * 60 * 60 * 1000L && diff > -1 * 24 * 60 * 60 * 1000L) {
            return toDayNumber(time1) == toDayNumber(time2);
        }
        return false;
    }

    /**
     * Shifts the time by the zone offset in effect at that instant before dividing. In UTC+8,
     * 1,600,000,000,000 plus 28,800,000 divided by 86,400,000 gives day 18518.
     */
    public static long toDayNumber(long timestamp) {
        long tzOffset = TimeZone.getDefault().getOffset(timestamp);
        return (timestamp + tzOffset) / (24 * 60 * 60 * 1000L);
    }

    /**
     * Modes 1 and 0 return themselves, and mode -1 reads the source type from the ad. Any other
     * mode gives 0.
     */
    public static int resolveAdTypeValue(AdModel model) {
        int adType = AppContextHolder.getSettings().getAdTypeMode();
        switch (adType) {
            case 1:
                return 1;
            case 0:
                return 0;
            case -1:
                try {
                    AdMetaInfo metaInfo = AdConfig.getTemplateInfo(model);
                    MaterialInfo2 materialMetaInfo = AdConfig.getMaterialInfo(model);
                    if (metaInfo != null) {
                        String sourceType = metaInfo.getSourceType();
                        // Once template info exists, the material info is not consulted, even when
                        // the template's type is empty. A type that is not a number throws
                        // NumberFormatException, which the catch turns into 0.
                        if (TextUtils.isEmpty(sourceType)) return 0;
                        return Integer.valueOf(sourceType);
                    }
                    if (materialMetaInfo != null) {
                        String materialSourceType = materialMetaInfo.getType();
                        if (TextUtils.isEmpty(materialSourceType)) return 0;
                        return Integer.valueOf(materialSourceType);
                    }
                    return 0;
                } catch (Exception e) {
                    LogUtils.error(StringDecoder.decode(new byte[0], 2), e.getMessage());
                    return 0;
                }
            default:
                return 0;
        }
    }

    /**
     * The source ad id must equal the ad id, two nulls counting as equal, and the interaction type
     * must be 3. The display URL must then be non-empty.
     */
    public static boolean isValidAppAd(AdModel info) {
        if (info == null) {
            return false;
        }
        boolean isQaUrl = TextUtils.equals(info.getSourceAdId(), info.getAdId());
        // This uses the model's own getInteractionType, not the static one above that reads the
        // extra JSON, so the two can disagree.
        int interactionType = info.getInteractionType();
        if (!isQaUrl || interactionType != 3) {
            return false;
        }
        String displayUrl = getAdDisplayUrl(info);
        return !TextUtils.isEmpty(displayUrl);
    }

    /**
     * Returns the language of the first locale in the configuration, or "" when reading it throws
     * an Exception.
     */
    public static String getLanguage(Context context) {
        try {
            return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
        } catch (Exception e) {
            LogUtils.error(StringTable.decode(new byte[0], 66), e.toString());
            return "";
        }
    }

    /**
     * Formats the first install time and the current time with the same decoded pattern. It
     * returns true when the current string sorts after the install string, and also when anything
     * fails.
     */
    public static boolean isAppInstalledRecently() {
        try {
            PackageInfo packageInfo = AppContextHolder.getContext().getPackageManager().getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
            SimpleDateFormat formatter = new SimpleDateFormat(StringTable.decode(new byte[0], 186), Locale.ROOT);
            String packageTime = formatter.format(Long.valueOf(packageInfo.firstInstallTime));
            String nowTime = formatter.format(Long.valueOf(System.currentTimeMillis()));
            // This is a string comparison, so whether it follows time order depends on the decoded
            // pattern.
            return nowTime.compareTo(packageTime) > 0;
        } catch (Throwable th) {
            return true;
        }
    }

    /**
     * Codes 1 to 7 each have a decoded label; any other code gives null.
     */
    public static String getTypeLabel(int type) {
        switch (type) {
            case 1:
                return StringTable.decode(new byte[0], 217);
            case 2:
                return StringDecoder.decode(new byte[0], 162);
            case 3:
                return StringDecoder.decode(new byte[0], 117);
            case 4:
                return StringDecoder.decode(new byte[0], 174);
            case 5:
                return StringTable.decode(new byte[0], 137);
            case 6:
                return StringTable.decode(new byte[0], 76);
            case 7:
                return StringDecoder.decode(new byte[0], 108);
            default:
                return null;
        }
    }

    /**
     * The URL is changed only when the model has material info whose width is 1 and the URL is not
     * empty; in every other case it is returned as given.
     */
    public static String appendSourceSuffix(AdModel model, String rawUrl) {
        if (model == null) {
            return rawUrl;
        }
        AdMaterialInfo adMaterial = model.getMaterialInfo();
        if (adMaterial == null) {
            return rawUrl;
        }
        int templateWidth = adMaterial.getWidth();
        if (templateWidth != 1) {
            return rawUrl;
        }
        if (TextUtils.isEmpty(rawUrl)) {
            return rawUrl;
        }
        StringBuilder sb = new StringBuilder(rawUrl);
        // The separator depends on whether the URL already contains the decoded marker, so a
        // parameter can be added to a URL that may or may not have a query yet.
        int queryIndex = rawUrl.indexOf(StringDecoder.decode(new byte[0], 219));
        if (queryIndex != -1) {
            sb.append(StringDecoder.decode(new byte[0], 144));
        } else {
            sb.append(StringDecoder.decode(new byte[0], 1));
        }
        sb.append(StringDecoder.decode(new byte[0], 148));
        // When the plugin loader is not available the value 2 is appended; otherwise the material
        // height is.
        if (!PluginLoader.getInstance().isAvailable()) {
            sb.append(2);
        } else {
            sb.append(adMaterial.getHeight());
        }
        return sb.toString();
    }

    /**
     * Empty URLs, a null state and any scheme not listed below are allowed. A state of 1 blocks
     * every non-empty URL.
     */
    public static boolean isUrlAllowed(String url, AtomicInteger state) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        if (state == null) {
            return true;
        }
        if (state.get() == 1) {
            return false;
        }
        if (url.startsWith(StringDecoder.decode(new byte[0], 166))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[0], 250))) {
            return true;
        }
        // For the two decoded prefixes, the whitelist is loaded lazily, and URLs without a host
        // are allowed.
        if (url.startsWith(StringDecoder.decode(new byte[0], 174)) || url.startsWith(StringTable.decode(new byte[0], 38))) {
            if (WebUrlInterceptor.externalUrls.isEmpty()) {
                loadWhitelistHosts();
            }
            String host = Uri.parse(url).getHost();
            if (TextUtils.isEmpty(host)) {
                return true;
            }
            // If loading still left the list empty, every host passes.
            if (WebUrlInterceptor.externalUrls.isEmpty()) {
                return true;
            }
            for (String item : WebUrlInterceptor.externalUrls) {
                if (!TextUtils.isEmpty(item) && isHostMatch(host, item)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The check ignores case. A domain with a leading dot, such as ".foo.test", matches "foo.test"
     * and "a.foo.test". Without the dot, "foo.test" matches itself and "a.foo.test" but not
     * "xfoo.test".
     */
    private static boolean isHostMatch(String host, String domain) {
        String h = host.toLowerCase(Locale.ROOT);
        String d = domain.toLowerCase(Locale.ROOT);
        if (d.startsWith(".")) {
            return h.endsWith(d) || h.equals(d.substring(1));
        }
        return h.equals(d) || h.endsWith("." + d);
    }

    /**
     * Landing-page calls and null models are never tracked. It returns true only when a source URL
     * was found and passed to AdEventTracker.
     */
    public static boolean tryTrackSource(boolean ifLandingPage, AdModel info, String downloadId) {
        if (ifLandingPage) return false;
        if (info == null) return false;
        try {
            ClickExtra click = info.getClickExtra();
            boolean domainAvailable = LogHelper.getInstance().getBoolean(StringDecoder.decode(new byte[0], 73), false);
            // The dual mode needs click extra with duration 2 that has not been reported yet, and
            // a log-helper flag that is set.
            boolean dualMode = click != null && click.getDuration() == 2 && !click.isReported() && domainAvailable;
            boolean forwardAllowed = info.isForwardEnabled() || dualMode;
            if (!forwardAllowed) {
                return false;
            }
            String sourceUrl = info.getSourceUrl();
            // When the model has no source URL, the landing page of click action type 1 is used
            // instead.
            if (TextUtils.isEmpty(sourceUrl) && click != null && click.getActionType() == 1 && !TextUtils.isEmpty(click.getLandingPage())) {
                sourceUrl = click.getLandingPage();
            }
            if (!TextUtils.isEmpty(sourceUrl)) {
                AdEventTracker.track(sourceUrl, info, downloadId);
                return true;
            }
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Runs the pending-link walk on the caller's thread; runOnMainThread posts this on the main
     * thread.
     */
    public static void scheduleOpenLinks() {
        openPendingLinks();
    }

    /**
     * Works like sanitizeEncodedUrl but records into lastUrlValue, with its own decoded fallbacks
     * and marker.
     */
    private static String sanitizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            lastUrlValue = StringDecoder.decode(new byte[0], 117);
            return StringTable.decode(new byte[0], 140);
        }
        if (!url.contains(StringTable.decode(new byte[0], 8))) {
            lastUrlValue = url;
            return StringDecoder.decode(new byte[0], 16);
        }
        lastUrlValue = null;
        return url;
    }

    /**
     * Entries that JSONObject rejects, such as a null key or a non-finite double, are skipped
     * silently. A null map gives null.
     */
    public static JSONObject mapToJson(Map<String, Object> map) {
        if (map != null) {
            JSONObject obj = new JSONObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                try {
                    obj.put(entry.getKey(), entry.getValue());
                } catch (Exception e) {
                }
            }
            return obj;
        }
        return null;
    }

    // From Android 11 a package is only visible to a query that the manifest declares, unless the app may query all
    // packages: then a failed query does not tell that the package is missing.
    public static boolean isQueryRestricted(Context context) {
        return Build.VERSION.SDK_INT >= 30
                && context.checkSelfPermission("android.permission.QUERY_ALL_PACKAGES") != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copies each top-level key with its raw JSON value, so nested objects stay as JSON types and
     * a JSON null stays JSONObject.NULL. Empty or malformed input gives an empty map.
     */
    public static Map<String, Object> parseExtraMap(String json) {
        Map<String, Object> map = new HashMap<>();
        JSONObject obj = parseJsonObject(json);
        if (obj != null) {
            java.util.Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, obj.opt(key));
            }
        }
        return map;
    }

    public static String normalize(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
    }

    public static String getFeatureName(String name) {
        return name == null ? "" : name;
    }

    public static String getOsInfo() {
        return Build.VERSION.RELEASE;
    }

    public static String getHardwareInfo() {
        return Build.HARDWARE;
    }

    // The digest (by the named algorithm) of the app's first signing certificate, as hex; null when it can't be read.
    public static String getSignerFingerprint(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) {
                return null;
            }
            // The hex loop turns each digest byte into exactly two hex digits, because the format
            // treats a negative byte as unsigned: -1 becomes "ff".
            byte[] digest = java.security.MessageDigest.getInstance(algorithm).digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * If the template contains the first decoded marker, one decoded piece is replaced; otherwise
     * the second marker decides. When neither marker is present, the result is "", not the
     * template.
     */
    public static String replacePlaceholders(String template) {
        if (TextUtils.isEmpty(template)) {
            return "";
        }
        String resultUrl = "";
        String resultUrl2 = StringDecoder.decode(new byte[0], 48);
        String resultUrl3 = StringTable.decode(new byte[0], 52);
        if (template.contains(StringTable.decode(new byte[0], 12))) {
            resultUrl = template.replace(StringTable.decode(new byte[0], 76), resultUrl2);
        } else if (template.contains(StringTable.decode(new byte[0], 176))) {
            resultUrl = template.replace(StringDecoder.decode(new byte[0], 72), resultUrl3);
        }
        return resultUrl;
    }


    public static String getUserAgent() {
        return userAgent;
    }

    /**
     * Takes a system property, with a decoded fallback if reading it throws. It inserts the
     * language and country after the last decoded separator, then escapes every character outside
     * 0x20 to 0x7E. A missing property gives "".
     */
    public static String buildSystemUserAgent() {
        String property;
        try {
            property = System.getProperty(StringDecoder.decode(new byte[0], 167));
        } catch (Exception e) {
            property = StringDecoder.decode(new byte[0], 223);
        }
        StringBuilder builder = new StringBuilder();
        if (property == null) {
            return "";
        }
        // When the separator is not found, no locale is inserted and only the escaping is applied.
        int lastIndexOf = property.lastIndexOf(StringTable.decode(new byte[0], 19));
        if (lastIndexOf != -1 && property.length() > lastIndexOf) {
            int splitIndex = lastIndexOf + 1;
            String head = property.substring(0, splitIndex);
            String tail = property.substring(splitIndex);
            // 在末段前插入系统语言与地区
            property = head.concat(StringDecoder.decode(new byte[0], 141)
                    + Locale.getDefault().getLanguage()
                    + StringTable.decode(new byte[0], 80)
                    + Locale.getDefault().getCountry()
                    + StringTable.decode(new byte[0], 94)).concat(tail);
        }
        int length = property.length();
        for (int i = 0; i < length; i++) {
            char charAt = property.charAt(i);
            // Characters from 0x20 to 0x7E are kept; a tab (9) or 'é' (233) goes through the
            // decoded format with its char code.
            if (charAt > '\u001f' && charAt < '\u007f') {
                builder.append(charAt);
            } else {
                builder.append(String.format(StringDecoder.decode(new byte[0], 218), Integer.valueOf(charAt)));
            }
        }
        return builder.toString();
    }

    /**
     * Public entry point to the same escaping that loadDefaultUserAgent uses. Empty or null input
     * gives "".
     */
    public static String encodeNonPrintable(String text) {
        return escapeNonPrintable(text);
    }

    // 将非可打印 ASCII 字符替换为转义形式
    private static String escapeNonPrintable(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        int length = text.length();
        for (int i = 0; i < length; i++) {
            char charAt = text.charAt(i);
            if (charAt > '\u001f' && charAt < '\u007f') {
                builder.append(charAt);
            } else {
                builder.append(String.format(StringTable.decode(new byte[0], 175), Integer.valueOf(charAt)));
            }
        }
        return builder.toString();
    }

    /**
     * A label resource id of 0 or a missing package throws, and the method gives "".
     */
    public static String getAppLabel(Context context) {
        try {
            return context.getResources().getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Gives the same result as getFormattedUrl(str, false): the API host and no default query
     * parameters.
     */
    public static String getTypeCode(String str) {
        return buildFormattedUrl(str, false, 0);
    }
}
