/*
 * Builds a JSON description of the device, app and SDK, posts it to the settings endpoint, and
 * applies the returned settings. Whenever the network is down or the request fails, it falls back
 * to the settings stored locally. Callers go through fetch or refresh, which apply the rate
 * limits, record the fetch time in lastFetchTime and then submit the instance to ThreadHelper so
 * that run() does the network work. run() builds the request body with buildDeviceInfo and checks
 * the response's switch through applySwitch, then hands plugin lists to PluginLoader and the rest
 * to the SettingsSource. lastFetchTime and configLoaded are static and shared by every caller in
 * the process; in multi-process mode the fetch time and a reload request reach the other processes
 * by broadcast.
 */
package com.bytedance.sdk.openadsdk.core.settings2;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import com.OO.OoOO.o.OO;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.utils.CodecUtils;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.bridge.AdEventBridge;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AdStats;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.SdkRuntime;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.setting.SdkConfigLoader;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.core.device.JsonRequest;
import com.bytedance.sdk.openadsdk.core.frequency.DownloadHelper;
import com.bytedance.sdk.openadsdk.core.multipro.ProcessUtils;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings3.AdSwitch;
import com.bytedance.sdk.openadsdk.core.deviceinfo.PluginLoader;
import com.bytedance.sdk.openadsdk.core.settings4.ResponseCodec;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.plugin.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.report.AdStatsEncoder;
import com.bytedance.sdk.openadsdk.core.settings4.SettingsCache;
import com.bytedance.sdk.openadsdk.core.device.DeviceHelper;
import com.bytedance.sdk.openadsdk.core.task.TaskBuilder;
import com.bytedance.sdk.openadsdk.core.task.TaskMonitor;
import com.bytedance.sdk.openadsdk.crash.ReportInfoUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicLong;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts device info to the settings endpoint and applies the settings it returns.
 * Singleton accessed via {@link #getInstance(SettingsSource)}.
 * <p>
 * <h3>Fetch rate limiting</h3>
 * A forced fetch runs at most once a minute and is delayed until a minute has passed
 * since the last one; a normal refresh runs only when ten minutes have passed.
 *
 * <h3>Cross-process sync</h3>
 * In multi-process mode, fetch times and refreshes are broadcast to the other processes,
 * each of which runs a {@link SyncReceiver} to keep its state in step.
 */
public class DeviceReporter extends NamedRunnable {

    /**
     * Created lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed object visible to threads that skip the lock.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile DeviceReporter instance;
    /**
     * Receives local loads, raw saves and parsed responses; fixed at construction from the first
     * getInstance argument or the app-wide settings.
     */
    private final SettingsSource settings;
    private final Context context;

    /**
     * Start time in milliseconds of the most recent fetch, made in this process or, through
     * SyncReceiver, in another one; zero means none yet, so the first fetch of either kind passes
     * the time checks.
     */
    private static final AtomicLong lastFetchTime = new AtomicLong(0);

    private static boolean sendEnabled = true;

    /**
     * Set true after the first successful apply in run(); isConfigLoaded and isConfigReady both
     * read this same flag.
     */
    private static volatile boolean configLoaded = false;

    private DeviceReporter(SettingsSource source) {
        super(oo0oOoOO.oo0oOoOO(new byte[]{}, 14));
        // A null source falls back to the app-wide settings object, so any null here is replaced
        // before settings is assigned.
        if (source == null) {
            this.settings = AppContextHolder.getSettings();
        } else {
            this.settings = source;
        }
        context = AppContextHolder.getContext();

        // In multi-process mode, listen for fetch/refresh broadcasts from the other processes.
        if (ProcessUtils.isMultiProcess()) {
            try {
                IntentFilter itf = new IntentFilter(oo0oOoOO.oo0oOoOO(new byte[]{}, 149));
                // The receiver is registered with a broadcast permission built from the package
                // name plus a suffix, so only senders holding it are delivered. It also uses the
                // shared handler, so onReceive runs on that handler's thread. Any registration
                // failure is swallowed, and the process then simply receives no sync broadcasts.
                context.registerReceiver(new SyncReceiver(), itf, AppUtils.getPackageName2() + oo0oOoOO.oo0oOoOO(new byte[]{}, 9), HandlerUtils.getHandler());
            } catch (Throwable e) {
            }
        }
    }

    private boolean isAccountEmpty() {
        // True for a null or empty app id; fetch and run both stop early on it, since the request
        // body and its signature are built from the id.
        return TextUtils.isEmpty(AdSdkManager.getInstance().getAppId());
    }

    /**
     * Listens for device-reporter state broadcasts. Action 1 carries the last fetch
     * timestamp, which updates lastFetchTime; action 2 makes the settings reload.
     */
    public class SyncReceiver extends BroadcastReceiver {

        private SyncReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action below is read with default -1, so an intent without that extra falls
            // through both branches and is ignored.
            if (intent == null) {
                return;
            }
            LogUtils.debug(oo0oOoOO.oo0oOoOO(new byte[]{}, 61), oo0oOoOO.oo0oOoOO(new byte[]{}, 108));
            int action = intent.getIntExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 50), -1);
            if (action == 1) {
                long fetchTime = intent.getLongExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 70), -1);
                // Non-positive timestamps are ignored, matching sendFetchBroadcast, which never
                // sends them. Only the time is copied and no fetch starts here, so a fetch in
                // another process pushes back this process's rate-limit window.
                if (fetchTime > 0) {
                    lastFetchTime.set(fetchTime);
                }
                return;
            }
            if (action == 2) {
                try {
                    // Reloads from the locally stored settings without any network request; any
                    // error during the reload is swallowed.
                    if (DeviceReporter.getSettings(DeviceReporter.this) != null) {
                        DeviceReporter.getSettings(DeviceReporter.this).loadConfig();
                    }
                } catch (Throwable e) {

                }
            }
        }
    }

    public static boolean isConfigLoaded() {
        return configLoaded;
    }

    /**
     * Returns its argument so a caller can set and test the flag in one expression.
     */
    public static boolean setConfigLoaded(boolean loaded) {
        configLoaded = loaded;
        return loaded;
    }

    public static boolean isConfigReady() {
        return configLoaded;
    }

    /**
     * Returns the plugin configuration object with one extra field added inside each entry whose
     * key is non-empty and whose value is a JSON object; the field holds the AdSwitch value for
     * that same key. A null configuration gives an empty object. A put failure on one entry is
     * logged and the loop goes on with the next entry.
     */
    private static JSONObject collectConfig() {
        JSONObject config_ = AdSdkManager.getInstance().getPluginConfigs();
        if (config_ == null) {
            config_ = new JSONObject();
        } else {
            Iterator<String> iterator = config_.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!TextUtils.isEmpty(key)) {
                    JSONObject scene_config = config_.optJSONObject(key);
                    if (scene_config != null) {
                        try {
                            AdSwitch vf = AdSdkManager.getInstance().getAdSwitch();
                            scene_config.put(OO.oo0oOoOO(new byte[]{}, 132), vf.getValueByKey(key));
                        } catch (JSONException e) {
                            LogUtils.error(e);
                        }
                    }
                }
            }
        }
        return config_;
    }

    /**
     * The source argument only matters on the very first call; later calls return the existing
     * instance and ignore it.
     */
    public static DeviceReporter getInstance(SettingsSource source) {
        if (instance == null) {
            synchronized (DeviceReporter.class) {
                if (instance == null) {
                    instance = new DeviceReporter(source);
                }
            }
        }
        return instance;
    }

    /**
     * Like the static methods after it, this exposes a private member of the given instance; the
     * anonymous callbacks in run() use these to reach the settings, the stack formatter and the
     * switch check.
     */
    public static SettingsSource getSettings(DeviceReporter reporter) {
        return reporter.settings;
    }

    public static AtomicLong getLastFetchTime() {
        return lastFetchTime;
    }

    public static Runnable setPendingFetch(DeviceReporter reporter, Runnable runnable) {
        reporter.pendingFetch = runnable;
        return runnable;
    }

    public static JSONObject stackTraceToJson(DeviceReporter reporter, Throwable th) {
        return reporter.stackTraceToJson(th);
    }

    public static void setFetchTime(DeviceReporter reporter, long fetchTime) {
        reporter.setFetchTime(fetchTime);
    }

    public static boolean applyConfigSwitch(DeviceReporter reporter, JSONObject jsonObject) {
        return reporter.applySwitch(jsonObject);
    }

    /**
     * Clears the entries of {@link HttpClientFactory} under each of the keys below.
     */
    public static void clearCaches() {
        // All clears share one try block, so an exception from one key skips every later key in
        // the list.
        try {
            HttpClientFactory.buildRequest(OO.oo0oOoOO(new byte[]{}, 130)).clear();
            HttpClientFactory.buildRequest(OO.oo0oOoOO(new byte[]{}, 0)).clear();
            HttpClientFactory.buildRequest(OO.oo0oOoOO(new byte[]{}, 234)).clear();
            HttpClientFactory.buildRequest(oo0oOoOO.oo0oOoOO(new byte[]{}, 76)).clear();
            HttpClientFactory.buildRequest(OO.oo0oOoOO(new byte[]{}, 30)).clear();
            HttpClientFactory.buildRequest(oo0oOoOO.oo0oOoOO(new byte[]{}, 31)).clear();
        } catch (Throwable e) {
        }
    }

    // ================================================================
    // Cross-process broadcast sync
    // ================================================================

    /**
     * Tells the other processes to reload their settings.
     */
    public static void sendRefreshBroadcast() {
        // Without an application context there is nothing to send through. The int extra set to 2
        // is the value SyncReceiver treats as a reload request.
        if (AppContextHolder.getContext() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setPackage(AppUtils.getPackageName2());
            intent.setAction(oo0oOoOO.oo0oOoOO(new byte[]{}, 209));
            intent.putExtra(OO.oo0oOoOO(new byte[]{}, 81), 2);
            AppContextHolder.getContext().sendBroadcast(
                    intent, AppUtils.getPackageName2() + oo0oOoOO.oo0oOoOO(new byte[]{}, 9));
        } catch (Throwable e) {
        }
    }

    /**
     * One minute. A forced fetch waits until this much time has passed since lastFetchTime, and a
     * normal fetch needs ten times this, ten minutes.
     */
    private static final long FETCH_MIN_INTERVAL = 60_000L;

    /**
     * Non-null only while a delayed forced fetch is posted to the handler; the posted runnable
     * clears it before starting the fetch, so a later forced call can schedule again.
     */
    private volatile Runnable pendingFetch;

    /**
     * Public entry for refresh.
     * Goes through centralized fetch scheduling with same rate-limit rules.
     */
    public void refresh() {
        // Example: with lastFetchTime five minutes ago this returns without fetching; at eleven
        // minutes it fetches at once.
        fetch(false);
    }

    /**
     * Collects the device and SDK fields posted with the settings request.
     */
    public JSONObject buildDeviceInfo() {
        // Every field is put inside one try block that swallows any Throwable, so a failure
        // part-way returns the object holding only the fields put before it.
        JSONObject deviceInfo = new JSONObject();
        try {
            deviceInfo.put(OO.oo0oOoOO(new byte[]{123, 11}, 153), AdDeviceInfo.getDeviceId());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 161), AdDeviceInfo.getInstallId());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 202), AdIdentity.getDeviceId(false));
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 106), AdStatsEncoder.INSTANCE.getSdkType());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 103), NetworkUtils.getNetworkType(context));
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 41), 1);
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 202), 0);
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 54), Build.VERSION.SDK_INT);
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 116), String.valueOf(Build.VERSION.RELEASE));
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 194), SdkVersion.getVersionName());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 211), oo0oOoOO.oo0oOoOO(new byte[]{}, 82));
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 137), PluginSwitch.isPluginEnabled());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 64), true);
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 220), TaskMonitor.getState());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 86), DownloadHelper.isDownloadAllowed());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 148), AppUtils.getPackageName2());
            boolean portrait = AppUtils.isPortrait();
            // Orientation is sent as 1 for portrait and 2 otherwise.
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 254), portrait ? 1 : 2);
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 70), AdDeviceInfo.getModel());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 2), AppUtils.getVersionName());
            String manufacturerKey = oo0oOoOO.oo0oOoOO(new byte[]{}, 187);
            String manufacturer = Build.MANUFACTURER;
            deviceInfo.put(manufacturerKey, manufacturer);
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 45), AdSdkManager.getInstance().getAppId());
            // Seconds, not milliseconds; the same value goes into the signature below, so the two
            // must stay in step.
            long timestamp = System.currentTimeMillis() / 1000L;
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 155), timestamp);
            // Request signature over app id, timestamp and SDK version.
            String signSource = AdSdkManager.getInstance().getAppId() != null
                    ? AdSdkManager.getInstance().getAppId().concat(String.valueOf(timestamp)).concat(SdkVersion.getVersionName())
                    : "";
            // Example: app id "A", timestamp 100 and version "V" give the hash of "A100V"; a null
            // app id hashes the empty string instead.
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 152), CodecUtils.hash(signSource));
            LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 34),
                    new StringBuilder(oo0oOoOO.oo0oOoOO(new byte[]{}, 4)).append(AdDeviceInfo.getModel())
                            .append(OO.oo0oOoOO(new byte[]{}, 79)).append(manufacturer)
                            .toString());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 168), DeviceHelper.getScreenInfo());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 184), SdkVersion.versionCode);
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 15), AdConfigManager.getInstance().getConfigVersion());
            deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 5), AdSdkManager.getInstance().getAppInfo());
            ReportInfoUtils.appendBaseInfo(deviceInfo);
            ReportInfoUtils.appendExtraInfo(deviceInfo);
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 205), SdkVersion.getBuildType());
            if (PluginSwitch.isPluginEnabled()) {
                // Sent only when plugins are enabled; collectConfig adds the per-entry switch
                // value.
                deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 56), collectConfig());
            }
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 31), SdkRuntime.getRuntimeType());
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 96), 1);
            // Only the first ABI in the platform's list is sent.
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 223), Build.SUPPORTED_ABIS[0]);
            String userData = AdSdkManager.getInstance().getUserData();
            // Optional fields are left out entirely rather than sent empty: user data when
            // non-empty, last update time when positive, extra JSON when non-null.
            if (!TextUtils.isEmpty(userData)) {
                deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 124), userData);
            }
            long lastModified = AppContextHolder.getSettings().getLastUpdateTime();
            if (lastModified > 0L) {
                deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 106), lastModified);
            }
            JSONObject extraParams = AppContextHolder.getSettings().getExtraJson();
            if (extraParams != null) {
                deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 233), extraParams);
            }
            try {
                SettingsCache store = SettingsCache.getInstance();
                String storeKey = OO.oo0oOoOO(new byte[]{}, 72);
                // The stored value is parsed as a double. If it is not a number, -1 is put under a
                // separate key instead and the request goes on.
                double parseDouble = Double.parseDouble(store.getString(storeKey,
                        OO.oo0oOoOO(new byte[]{-30, -101, -19, -123, -17, -76, -56, 0, 72, 123, 63, -57, -29, -36, -37}, 180)));
                deviceInfo.put(OO.oo0oOoOO(new byte[]{100, 1, 117, 17, 122, 33, 108, -76, -9, -12, -76, 72}, 120),
                        parseDouble);
            } catch (NumberFormatException e) {
                deviceInfo.put(OO.oo0oOoOO(new byte[]{}, 10), -1);
            }
            // 1 when the SDK reports itself restricted, else 0.
            deviceInfo.put(oo0oOoOO.oo0oOoOO(new byte[]{}, 120), AdSdkManager.getInstance().isRestricted() ? 1 : 0);
        } catch (Throwable e) {
        }
        return deviceInfo;
    }

    @Override
    public void run() {
        // Offline, the stored settings are loaded so the SDK still has a configuration. The fetch
        // time already recorded in setFetchTime stays, so the attempt still counts against the
        // rate limits.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            try {
                settings.loadConfig();
            } catch (Throwable tb0) {

            }
            return;
        }

        if (isAccountEmpty()) {
            return;
        }

        // While SettingsSwitch reports restricted, the request is only sent once
        // AdStats.settingsFetched is true.
        if (SettingsSwitch.isRestricted() && !AdStats.settingsFetched) {
            return;
        }

        JSONObject deviceInfo = buildDeviceInfo();
        JsonRequest jsonRequest = new JsonRequest(HttpClientProvider.getInstance().getClient().getRequestConfig());

        // The URL is built from a formatted endpoint path and passed through
        // AdEventBridge.processResult before it is set.
        jsonRequest.setUrl(AdEventBridge.processResult(jsonRequest, AppUtils.getFormattedUrl(OO.oo0oOoOO(new byte[]{}, 206), false)));
        jsonRequest.addHeader(oo0oOoOO.oo0oOoOO(new byte[]{}, 50), AppUtils.getUserAgent());

        jsonRequest.sendJson(deviceInfo, OO.oo0oOoOO(new byte[]{}, 206));

        AdEventBridge.reportAdEvent(deviceInfo, 1);

        // Replies are handled in onResponse, including unsuccessful ones, while onFailure handles
        // I/O errors.
        jsonRequest.execute(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest jsonRequest, DownloadResponse t) {
                // A missing or unsuccessful response gets the same fallback as onFailure, minus
                // the plugin status reports. Stored settings are loaded, the settings source is
                // told the request failed, and a failure is counted.
                if (t == null || !t.isSuccess()) {
                    try {
                        DeviceReporter.getSettings(DeviceReporter.this).loadConfig();
                        AppContextHolder.getSettings().onRequestFailed();
                    } catch (Throwable th) {

                    }

                    AdStats.onFetchFailure();

                    return;
                }

                JSONObject jsonObject = null;
                Pair parsed;
                try {
                    // Parse or cast errors are reported and end the callback, without the
                    // local-load fallback or failure count used for unsuccessful responses.
                    parsed = ResponseCodec.parseNetworkResponse(t, oo0oOoOO.oo0oOoOO(new byte[]{}, 198), false);
                } catch (Throwable innerTh) {
                    /*
                     * Response parse failed — result not applied.
                     */
                    EventReporter.getInstance().reportError(OO.oo0oOoOO(new byte[]{}, 128), innerTh);
                    return;
                }
                try {
                    jsonObject = (JSONObject) parsed.second;
                } catch (Throwable innerTh) {
                    EventReporter.getInstance().reportError(oo0oOoOO.oo0oOoOO(new byte[]{}, 202), innerTh);
                    return;
                }

                // A null body ends the callback silently.
                if (jsonObject == null) {
                    return;
                }

                try {
                    // When the switch state is anything but 1, the response is neither saved nor
                    // parsed. An exception inside the check is swallowed, and processing goes on
                    // as if it passed.
                    if (!DeviceReporter.applyConfigSwitch(DeviceReporter.this, jsonObject)) {
                        LogUtils.info(oo0oOoOO.oo0oOoOO(new byte[]{}, 82), OO.oo0oOoOO(new byte[]{}, 2));
                        return;
                    }
                } catch (Throwable innerTh) {

                }

                // Raw saving happens before parsing, so the saved copy stays even if the apply
                // phase below throws.
                if (SdkVersion.SAVE_RAW_SETTINGS) {
                    DeviceReporter.getSettings(DeviceReporter.this).saveRaw(jsonObject);
                }

                final JSONObject jsonObjectF = jsonObject;
                // Two plugin lists from the response are handed to PluginLoader in a task built
                // with priority 5: a top-level array and an array inside a nested object. A
                // missing array or object is skipped.
                new TaskBuilder(OO.oo0oOoOO(new byte[]{}, 160)).setPriority(5).execute(new Runnable() {
                    @Override
                    public void run() {
                        JSONArray pangleSDK = jsonObjectF.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 228));
                        if (pangleSDK != null) {
                            PluginLoader.getInstance().loadPlugins(pangleSDK);
                        }

                        JSONObject pangleExt = jsonObjectF.optJSONObject(OO.oo0oOoOO(new byte[]{}, 241));
                        if (pangleExt != null) {
                            JSONArray pangleExtPlugins = pangleExt.optJSONArray(oo0oOoOO.oo0oOoOO(new byte[]{}, 111));
                            if (pangleExtPlugins != null) {
                                PluginLoader.getInstance().loadPlugins(pangleExtPlugins);
                            }
                        }
                    }
                });

                try {
                    // Parse must come first, since configLoaded is only set, and the ad switch and
                    // SDK config only reapplied, after it returns without throwing. A throw skips
                    // the rest of this block, including onFetchSuccess.
                    DeviceReporter.getSettings(DeviceReporter.this).parse(jsonObject);
                    AdStats.onFetchSuccess();
                    // The first successful load marks the config as loaded.
                    if (!DeviceReporter.isConfigReady()) {
                        DeviceReporter.setConfigLoaded(true);
                    }
                    AdSdkManager.getInstance().getAdSwitch().applyConfig();

                    SdkConfigLoader.loadConfig();

                } catch (Throwable tr) {
                    /*
                     * Apply phase failed.
                     */
                    EventReporter.getInstance().reportErrorDetail(OO.oo0oOoOO(new byte[]{}, 190), stackTraceToJson(tr), tr);
                }

                // These steps run whether or not the apply phase threw, so other processes are
                // told to reload even after a local apply failure.
                EventReporter.getInstance().reportNetworkStatus();
                if (ProcessUtils.isMultiProcess()) {
                    sendRefreshBroadcast();
                }
                AdEventBridge.reportAdLog(jsonObject, 1);
            }

            @Override
            public void onFailure(BaseRequest jsonRequest, IOException exception) {
                // Report each configured plugin as failed.
                try {
                    // Each plugin configuration key gets status 1007 from PluginLoader. A null
                    // configuration throws here and is swallowed, which skips the reports but not
                    // the fallback below.
                    Iterator<String> iterator = AdSdkManager.getInstance().getPluginConfigs().keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        PluginLoader.getInstance().sendStatus(key, 1007);
                    }
                } catch (Throwable innerTh) {

                }

                try {
                    DeviceReporter.getSettings(DeviceReporter.this).loadConfig();
                    AppContextHolder.getSettings().onRequestFailed();
                } catch (Throwable th) {

                }

                AdStats.onFetchFailure();
            }
        });
    }

    /**
     * Formats a stack trace out of {@link Throwable} and puts it in {@link JSONObject}
     *
     * @param th {@link Throwable}
     * @return {@link JSONObject}
     */
    private JSONObject stackTraceToJson(Throwable th) {
        // Keys are 1-based trace positions as strings. The counter moves on even for null
        // elements, so every key still matches its position. Example: a trace of three frames
        // gives keys "1", "2" and "3".
        JSONObject jsonObject = new JSONObject();

        if (th == null) {
            return jsonObject;
        }


        StackTraceElement[] elements = th.getStackTrace();
        int index = 0;
        for (StackTraceElement el : elements) {
            index += 1;

            if (el != null) {
                try {
                    jsonObject.putOpt(String.valueOf(index), el.toString());
                } catch (JSONException e) {


                }
            }
        }

        return jsonObject;
    }

    /**
     * Schedules a fetch.
     * Normal fetches (force=false):
     * - Skipped unless 10 minutes have passed since the last fetch.
     * Priority fetches (force=true):
     * - If already pending, drop the newer request.
     * - If the last fetch was less than a minute ago, delay until that minute has passed.
     */
    public void fetch(final boolean force) {
        // Any exception during scheduling is swallowed, so the caller never sees a failure.
        try {
            if (isAccountEmpty()) {
                return;
            }
            long now = System.currentTimeMillis();

            if (force) {
                /*
                 * If a fetch is already scheduled, drop the new request to avoid spamming.
                 */
                if (pendingFetch != null) {
                    LogUtils.info(oo0oOoOO.oo0oOoOO(new byte[]{}, 19), OO.oo0oOoOO(new byte[]{}, 114));
                    return;
                }

                // lastFetchTime may have been set by another process through SyncReceiver.
                long lastFetch = lastFetchTime.get();
                long timeSinceLastFetch = now - lastFetch;

                if (timeSinceLastFetch < FETCH_MIN_INTERVAL) {
                    // Example: a forced call 20 seconds after the last fetch waits 40 seconds,
                    // while one 75 seconds after runs at once.
                    long delayTime = FETCH_MIN_INTERVAL - timeSinceLastFetch;
                    pendingFetch = new Runnable() {
                        @Override
                        public void run() {
                            pendingFetch = null;
                            setFetchTime(System.currentTimeMillis());
                        }
                    };
                    HandlerUtils.getHandler().postDelayed(pendingFetch, delayTime);
                } else {
                    pendingFetch = null;
                    setFetchTime(now);
                }
            } else {
                // Normal fetches ignore pendingFetch and only need ten minutes since
                // lastFetchTime; when too soon they are dropped rather than delayed.
                if (now - lastFetchTime.get() < FETCH_MIN_INTERVAL * 10) {
                    return;
                }
                setFetchTime(now);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * The stored value is the start time of the fetch being launched. It is recorded and broadcast
     * before the request runs, so attempts that fail still count for the rate limits. The instance
     * is then submitted to ThreadHelper to execute run().
     */
    private void setFetchTime(long timeTillNextFetch) {
        lastFetchTime.set(timeTillNextFetch);
        if (ProcessUtils.isMultiProcess()) {
            sendFetchBroadcast(timeTillNextFetch);
        }
        ThreadHelper.execute(DeviceReporter.this, 10);
    }

    /**
     * Broadcast current fetch time to the other processes.
     */
    public static void sendFetchBroadcast(long timestamp) {
        // Non-positive values are never sent. The int extra set to 1 marks a fetch-time message
        // for SyncReceiver, and the same permission used at receiver registration limits delivery.
        if (timestamp <= 0) {
            return;
        }
        if (AppContextHolder.getContext() == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setPackage(AppUtils.getPackageName2());
            intent.setAction(oo0oOoOO.oo0oOoOO(new byte[]{}, 16));
            intent.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 71), 1);
            intent.putExtra(oo0oOoOO.oo0oOoOO(new byte[]{}, 61), timestamp);
            AppContextHolder.getContext().sendBroadcast(intent, AppUtils.getPackageName2() + oo0oOoOO.oo0oOoOO(new byte[]{}, 9));
        } catch (Throwable e) {
        }
    }

    /**
     * Applies the server-side switch and stores it in {@link SettingsSwitch}.
     * Returns true if the settings should be applied (state 1, or no switch present).
     */
    private boolean applySwitch(JSONObject jsonObject) {
        try {
            int stateVal;
            // The state defaults to 1 when the nested object lacks the field. It is stored in
            // SettingsSwitch before the decision, so even a rejecting state is recorded. Example:
            // state 0 returns false, and run() stops before saving or parsing. A missing object or
            // any exception returns true.
            JSONObject ads_settings = jsonObject.optJSONObject(OO.oo0oOoOO(new byte[]{}, 203));
            if (ads_settings != null) {
                stateVal = ads_settings.optInt(oo0oOoOO.oo0oOoOO(new byte[]{}, 196), 1);
                SettingsSwitch.setState(stateVal);
                LogUtils.debug(OO.oo0oOoOO(new byte[]{}, 149), oo0oOoOO.oo0oOoOO(new byte[]{}, 129) + stateVal);
                if (stateVal == 1) {
                    return true;
                }
                return false;
            }
        } catch (Throwable iux0) {

        }
        return true;
    }
}
