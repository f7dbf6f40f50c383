/*
 * Loads and drives an external live-streaming SDK on behalf of the ad SDK and routes its callbacks
 * back to ad listeners and event reporting. Construction runs init off the main thread: it reads
 * config, registers the plugin and, if settings are valid, schedules one delayed SDK
 * initialisation on the worker handler. The SDK then reports its progress through onStateChanged,
 * which owns the shared state field; most calls (startLive, fetchValue, handleUnsupported,
 * getLaunchMode) act only when that state is 2 or, for startLive, 5. Ad handling caches the latest
 * ad softly, so that later bridge callbacks (onFinish, handleCallback, handleRequest) can look up
 * its items and report events against it.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink2;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.guard.strings.codec.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.event.callback.EventListener2;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.ServiceFactory;
import com.bytedance.sdk.openadsdk.core.device.AdIdentity;
import com.bytedance.sdk.openadsdk.core.events.AdEvent;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.live.bridge.LiveJsBridgeHandler;
import com.bytedance.sdk.openadsdk.core.live.deeplink.DeepLinkHandler;
import com.bytedance.sdk.openadsdk.core.live.filter.FrequencyLimiter;
import com.bytedance.sdk.openadsdk.core.live.filter.SourceChecker;
import com.bytedance.sdk.openadsdk.core.live.record.ShownItemStore;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings2;
import com.bytedance.sdk.openadsdk.core.settings.ApiResult;
import com.bytedance.sdk.openadsdk.core.settings.ReportConfig;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.sdk.openadsdk.core.settings2.SettingsDefaults;
import com.bytedance.sdk.openadsdk.core.settings2.SettingsEntry;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.crash.AdTypeInfo;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.bytedance.sdk.openadsdk.tools.DebugTools;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import shield.runtime.text.codec.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveAdLoader extends LiveAdLauncher implements com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback {

    /**
     * Config passed in through setListener; while the ad-identity mode is on and this is null,
     * isLoadAllowed refuses to load, and buildReportParams can fall back to JSON built from it.
     */
    public volatile AdTypeInfo liveConfig = null;
    // 多次调用startLive()不能重复请求直播sdk
    private final AtomicBoolean inProgress = new AtomicBoolean(false);
    /**
     * Digit string built by readAppConfig from the app's manifest metadata and registered with the
     * plugin in init; null when the metadata entry is missing or unreadable.
     */
    public String appConfig;
    // 是否已收到过直播广告
    private volatile boolean isAlreadyLoaded;
    /**
     * 直播sdk所处阶段
     * -5 未初始化
     * -4 sdk本地配置(settings)无效
     * 1  正在加载
     * 2  直播sdk初始化完成
     * 4  执行开播
     */
    private volatile int state = -5;
    /**
     * Built lazily on the first isAllowedAction call that does not match the prefix, then reused
     * for every later lookup.
     */
    private volatile Set<String> allowedActions;
    /**
     * Wall-clock creation time, used by getDelayMillis to decide whether the initialisation delay
     * is still applied.
     */
    private final long createdTime;
    // 本次loader生命周期是否请求过直播sdk初始化
    private volatile boolean requested;
    // 直播sdk初始化完成的时间
    private long loadTime;

    /**
     * Runs init off the main thread, inline when already on a background thread, because init
     * reads package metadata and settings.
     */
    public LiveAdLoader() {
        createdTime = System.currentTimeMillis();
        requested = false;
        // Stays -1 until init reads the persisted value or onStateChanged records a fresh one when
        // the SDK reaches state 2.
        loadTime = -1;
        if (TaskExecutor.isMainThread()) {
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    init();
                }
            });
        } else {
            init();
        }
    }

    /**
     * Posts initLiveSdk to the worker handler at most once per loader; the requested flag is set
     * before posting, so repeated init calls (from onAdReceived or setListener) do not queue a
     * second initialisation.
     */
    private void scheduleLoad() {
        if (requested) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, 109), StringDecoder.decode(new byte[]{}, 64));
            return;
        } else if (!isLoadAllowed()) {
            LogUtils.d(
                    StringDecoder.decode(new byte[]{}, 12),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 75)).append(isAlreadyLoaded).toString());
            return;
        }
        requested = true;
        HandlerUtils.getWorkerHandler().postDelayed(new NamedRunnable(TextDecoder.decode(new byte[]{}, 31)) {
            @Override
            public void run() {
                initLiveSdk();
            }
        }, getDelayMillis());
    }

    // 需要settings信息存在且有效
    private boolean checkEligibility() {
        AdSettings settings = AppContextHolder.getSettings();
        ApiResult apiResult = settings.getSourceInfo();
        int status = AdSdkManager.getInstance().getSdkState();
        return apiResult != null
                && apiResult.isStatusOk()
                && settings.isValid()
                && status != 4
                && status != 5
                ;
    }

    /**
     * The delay is all or nothing, not the time remaining: with a 3000 ms timeout, a loader
     * created 1000 ms ago waits the full 3000 ms, while one created 5000 ms ago loads at once.
     */
    private long getDelayMillis() {
        long delayMillis = 0L;
        SettingsEntry entry = AppContextHolder.getSettings().getStore();
        // The built-in default is used only when no settings store entry exists.
        long timeout = SettingsDefaults.defaultTimeout;
        if (entry != null) {
            timeout = entry.getTimeoutMs();
        }
        long duration = System.currentTimeMillis() - createdTime;
        if (duration > timeout) {
            delayMillis = 0L;
        } else {
            delayMillis = timeout;
        }
        return delayMillis;
    }

    /**
     * Asks the live function for a string value (request type 8) and passes it to onUrlChanged;
     * does nothing when the live function is not available yet.
     */
    private void loadConfig() {
        Function<SparseArray<Object>, Object> function = AdSdkManager.getInstance().getLiveFunction();
        if (function == null) {
            return;
        }
        onUrlChanged(queryValue(function, 8, String.class));
    }

    /**
     * fetchValue returns null unless the SDK is in state 2, so extraJson is only replaced by a
     * JSONObject result once the SDK is ready.
     */
    private void loadConfigJson() {
        Object value = fetchValue(StringDecoder.decode(new byte[]{}, 190));
        if (value != null && value instanceof JSONObject) {
            extraJson = (JSONObject) value;
        }
    }

    @Override
    public JSONObject getExtra() {
        return extraJson;
    }

    /**
     * Returns 1 by default, and 2 only when the SDK is ready, a bridge callback exists and the
     * queried value is Boolean true.
     */
    @Override
    public int getLaunchMode() {
        if (callback == null || !isLiveReady()) {
            return 1;
        }
        Object value = fetchValue(StringDecoder.decode(new byte[]{}, 111));
        if (value != null && value instanceof Boolean) {
            return ((boolean) value) ? 2 : 1;
        } else {
            return 1;
        }
    }

    @Override
    public int getLiveState() {
        return state;
    }

    /**
     * Reads one JSON string from the application's manifest metadata and turns one of its int
     * fields into a separated digit string; any failure, including a missing metadata bundle, is
     * logged and yields null.
     */
    private String readAppConfig(Context context) {
        String appConfig = null;
        try {
            ApplicationInfo
                    info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info == null) {
                return null;
            }
            String appConfigStr = info.metaData.getString(TextDecoder.decode(new byte[]{}, 251));
            // optInt yields 0 when the field is absent, so a JSON object without it still produces
            // the string "0".
            appConfig = TextUtils.isEmpty(appConfigStr) ? null : joinDigits(new JSONObject(appConfigStr).optInt(StringDecoder.decode(new byte[]{}, 141)));
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
        return appConfig;
    }

    // 在数字的各位之间插入分隔符
    private String joinDigits(int number) {
        char[] digits = String.valueOf(number).toCharArray();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length; i++) {
            builder.append(digits[i]);
            if (i < digits.length - 1) {
                builder.append(TextDecoder.decode(new byte[]{}, 106));
            }
        }
        return builder.toString();
    }

    /**
     * In ad-identity mode nothing loads until setListener has supplied liveConfig; otherwise a
     * cached store entry, or the default flag when there is no entry, holds the load back until a
     * live ad has been received.
     */
    private boolean isLoadAllowed() {
        if (AdSdkManager.getInstance().useAdIdentity() && liveConfig == null) {
            return false;
        }
        SettingsEntry entry = AppContextHolder.getSettings().getStore();
        if (entry != null) {
            // Example: with a cached entry and no live ad yet, this returns false; after
            // onAdReceived sets isAlreadyLoaded and calls init again, it returns true.
            return entry.isCached() ? isAlreadyLoaded : true;

        } else {
            return SettingsDefaults.defaultEnabled ? isAlreadyLoaded : true;
        }
    }

    // 加载live sdk
    private void initLiveSdk() {
        LogUtils.d(StringDecoder.decode(new byte[]{}, 108), StringDecoder.decode(new byte[]{}, 238));
        // The bridge callback field is fetched once and kept, so later calls such as fetchValue
        // and startLive use the same function.
        if (callback == null) {
            callback = AdSdkManager.getInstance().getBridgeFunction(2);
        }

        if (callback != null) {
            callback.apply(RequestBuilder.create().setType(9).setResultType(Void.class)
                    .put(0, new LiveJsBridgeHandler(this))
                    .build());
        } else {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 18));
        }
        boolean isInit = false;
        // From here on, callback names this local live function, which shadows the bridge field
        // for the rest of the method.
        Function<SparseArray<Object>, Object> callback = AdSdkManager.getInstance().getLiveFunction();
        if (callback != null) {
            Object res = callback.apply(
                    RequestBuilder.create().setType(6).setResultType(Boolean.class)
                            .put(0, TextDecoder.decode(new byte[]{}, 243))
                            .build()
            );
            if (res != null) {
                // A null result leaves isInit false, so the state is left as it was.
                isInit = (boolean) res;
            }
        }
        // Guarding against 2 stops a late result from moving an already-ready SDK back to loading.
        if (isInit && state != 2) {
            state = 1;
        }
        DebugTools.record(21, (getLiveState() > 0 ? TextDecoder.decode(new byte[]{}, 92) : TextDecoder.decode(new byte[]{}, 78)));
        DebugTools.record(20, (getLiveState() == 2 ? StringDecoder.decode(new byte[]{}, 32) : StringDecoder.decode(new byte[]{}, 208)));
    }

    /**
     * Called from the constructor, onAdReceived and setListener, so each step must tolerate
     * repeating: config is reloaded and the plugin re-registered each time, while scheduleLoad
     * itself loads only once.
     */
    private void init() {
        loadConfig();
        appConfig = readAppConfig(AppContextHolder.getContext());
        AdSdkManager.getInstance().registerPlugin(StringDecoder.decode(new byte[]{}, 17), appConfig, version, null);
        // Invalid settings mark the state -4 and skip both scheduling and restoring loadTime.
        if (!AppContextHolder.getSettings().isValid()) {
            state = -4;
            LogUtils.e(TextDecoder.decode(new byte[]{}, 150), StringDecoder.decode(new byte[]{}, 62));
            return;
        } else {
            scheduleLoad();
        }
        loadTime = LogHelper.getInstance().getLong(StringDecoder.decode(new byte[]{}, 109), 0L);
    }


    /**
     * Collects the parameters sent to the SDK in startLive: package name, source result fields,
     * SDK version, fixed values, an enabled flag from the store and a nested settings map.
     */
    private Map buildReportParams() {
        Map params = new HashMap();
        params.put(StringDecoder.decode(new byte[]{}, 216), AppContextHolder.getContext().getPackageName());
        ApiResult apiResult = AppContextHolder.getSettings().getSourceInfo();
        if (apiResult != null) {
            params.put(StringDecoder.decode(new byte[]{}, 76), apiResult.getTitle());
            params.put(StringDecoder.decode(new byte[]{}, 104), apiResult.getContent());
            params.put(StringDecoder.decode(new byte[]{}, 74), String.valueOf(apiResult.getCode()));
        }
        params.put(StringDecoder.decode(new byte[]{}, 47), TextDecoder.decode(new byte[]{}, 3));
        params.put(TextDecoder.decode(new byte[]{}, 92), AdSdkManager.getInstance().getSdkVersion());
        params.put(TextDecoder.decode(new byte[]{}, 246), TextDecoder.decode(new byte[]{}, 55));
        Map<String, Object> settings = new HashMap<>();
        // The nested settings map gets entries only for the flags that are off; with logging and
        // debug both enabled these two entries are absent.
        if (!AdSdkManager.getInstance().isLogEnabled()) {
            settings.put(StringDecoder.decode(new byte[]{}, 79), TextDecoder.decode(new byte[]{}, 10));
        }
        if (!AdSdkManager.getInstance().isDebug()) {
            settings.put(StringDecoder.decode(new byte[]{}, 5), StringDecoder.decode(new byte[]{}, 114));
        }
        if (AdSdkManager.getInstance().useAdIdentity()) {
            String deviceId = AdIdentity.getDeviceId(false);
            String buildResult;
            // With identifiers allowed and a non-empty device id, ad params are built from that
            // id; otherwise they come from liveConfig, and an empty result adds nothing.
            if (AdSdkManager.getInstance().isIdentifierAllowed() && !TextUtils.isEmpty(deviceId)) {
                settings.remove(TextDecoder.decode(new byte[]{}, 247));
                buildResult = AdIdentity.buildAdParams(deviceId);
            } else {
                buildResult = AdIdentity.getAdJson(liveConfig);
            }
            if (!TextUtils.isEmpty(buildResult)) {
                settings.put(TextDecoder.decode(new byte[]{}, 113), buildResult);
            }
        }
        SettingsEntry entry = AppContextHolder.getSettings().getStore();
        if (entry != null) {
            boolean enable = entry.isEnabled();
            LogUtils.debug(TextDecoder.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 19), Boolean.valueOf(enable));
            params.put(StringDecoder.decode(new byte[]{}, 37), enable);
        }
        params.put(TextDecoder.decode(new byte[]{}, 187), AdSdkManager.getInstance().getExtraString());
        SettingsEntry store = AppContextHolder.getSettings().getStore();
        // When the store has extras, every extra is copied into the settings map as its string
        // form and the map is attached under one key; without a store or extras, putAdSettings
        // adds the four defaults and attaches the map under a different key.
        if (store != null) {
            JSONObject extras = store.getExtras();
            if (extras != null) {
                Iterator<String> iterator = extras.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    settings.put(key, String.valueOf(extras.opt(key)));
                }
                params.put(TextDecoder.decode(new byte[]{}, 4), settings);
            } else {
                putAdSettings(params, settings);
            }
        } else {
            putAdSettings(params, settings);
        }
        return params;
    }

    /**
     * Adds the four default setting values to the shared settings map and attaches it to params;
     * the same map instance is nested, so entries added earlier are kept.
     */
    private void putAdSettings(Map params, Map<String, Object> settings) {
        settings.put(TextDecoder.decode(new byte[]{}, 78), SettingsDefaults.primaryKey);
        settings.put(StringDecoder.decode(new byte[]{}, 214), SettingsDefaults.secondaryKey);
        settings.put(StringDecoder.decode(new byte[]{}, 170), SettingsDefaults.tertiaryKey);
        settings.put(TextDecoder.decode(new byte[]{}, 114), SettingsDefaults.quaternaryKey);
        params.put(TextDecoder.decode(new byte[]{}, 217), settings);
    }

    /**
     * Starts the live session only when the state is 5, no earlier start is in progress, the
     * eligibility checks pass and the frequency limit for this version allows it.
     */
    @Override
    public void startLive() {
        if (inProgress.get()) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 106), TextDecoder.decode(new byte[]{}, 173));
            return;
        }
        // 不是 5 不执行
        if (state != 5) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 129), new StringBuilder(TextDecoder.decode(new byte[]{}, 193)).append(state).toString());
            return;
        }

        if (state == 2) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 77), new StringBuilder(StringDecoder.decode(new byte[]{}, 152)).append(state).toString());
            return;
        }

        // 判断settings等条件
        if (!checkEligibility()) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 55), StringDecoder.decode(new byte[]{}, 19));
            return;
        }

        // Over the limit, the counter is reset and refreshed and this call ends without contacting
        // the SDK.
        if (!FrequencyLimiter.isUnderLimit(version)) {
            FrequencyLimiter.resetAndRefresh(version);
            return;
        }
        // 更新频次
        inProgress.set(true);
        FrequencyLimiter.incrementCount(version);
        // State 4 marks that starting has begun, before the bridge request with the report params
        // is sent as request type 5.
        state = 4;
        if (callback != null) {
            LogUtils.d(StringDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 234));
            callback.apply(RequestBuilder.create().setType(5).setResultType(Void.class)
                    .put(0, buildReportParams())
                    .build());
        }

        // The count is reset after the request whether or not a bridge callback existed.
        FrequencyLimiter.resetCount(version);
    }

    @Override
    public boolean isLiveReady() {
        return state == 2;
    }

    /**
     * Sends a method name to the SDK through the bridge (request type 7) and returns its raw
     * result; returns null without a bridge call unless the state is 2, logging the method and
     * current state.
     */
    private Object fetchValue(String method) {
        if (state != 2) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 213),
                    new StringBuilder(TextDecoder.decode(new byte[]{}, 177))
                            .append(method).append(TextDecoder.decode(new byte[]{}, 184)).append(state)
                            .toString());
            return null;
        }

        HashMap<String, Object> par = new HashMap<>();
        par.put(TextDecoder.decode(new byte[]{}, 147), method);
        if (callback != null) {
            return callback.apply(RequestBuilder.create()
                    .setType(7)
                    .setResultType(Void.class)
                    .put(0, par)
                    .build());
        } else {
            return null;
        }
    }

    /**
     * Sends a typed request with one fixed argument to the given function; the cast to T is
     * unchecked, so a result of the wrong type only fails where the caller uses it as T.
     */
    private <T> T queryValue(Function<SparseArray<Object>, Object> function, int type, Class<T> resultType) {
        Object result = function.apply(RequestBuilder.create().setType(type).setResultType(resultType)
                .put(0, TextDecoder.decode(new byte[]{}, 179))
                .build());
        if (result != null) {
            return (T) result;
        }
        return null;
    }

    /**
     * Reloads the config JSON on a background task, reports a feedback event for the cached ad (2
     * when an ad was shown, 1 otherwise) and, when shown, notifies the ad's listener with diu and
     * marks item 10002 as shown.
     */
    public void onFinish(final boolean showAd, final String diu) {
        TaskExecutor.execute(new NamedRunnable(TextDecoder.decode(new byte[]{}, 139)) {
            @Override
            public void run() {
                loadConfigJson();
            }
        });
        if (cachedAd != null && cachedAd.get() != null) {
            AdModel ad = cachedAd.get();
            // The cached ad is held by a SoftReference and may already be collected, in which case
            // no feedback event is sent.
            AdEventReporter.reportFeedbackEvent(showAd ? 2 : 1, sessionKey != null ? sessionKey : "", ad);
        }
        if (showAd && adId != null) {
            EventListener2 listener = ServiceFactory.get(adId, EventListener2.class);
            if (listener == null) {
                return;
            }
            Map params = new HashMap<>();
            params.put(TextDecoder.decode(new byte[]{}, 125), diu);
            listener.onEvent(1, params);
            markItemShown(10002, adId);
        }
    }

    /**
     * Forwards an SDK callback to the ad listener as event 3, but only when the type matches one
     * fixed value and an ad id is present; the id is parsed as the item style used by findItem.
     */
    public void handleCallback(Map<String, String> par) {
        if (par == null || par.size() == 0) {
            return;
        }
        String adId = par.get(TextDecoder.decode(new byte[]{}, 218));
        String type = par.get(StringDecoder.decode(new byte[]{}, 215));
        String value = par.get(StringDecoder.decode(new byte[]{}, 178));
        String diu = par.get(TextDecoder.decode(new byte[]{}, 11));
        if (!TextDecoder.decode(new byte[]{}, 136).equals(type)
                || TextUtils.isEmpty(adId)) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 17), new StringBuilder(StringDecoder.decode(new byte[]{}, 74)).append(type).toString());
            return;
        }
        try {
            // A non-numeric id throws and is logged by the catch below, as is any JSON parse error
            // in the nested ext string.
            JSONObject item = findItem(Integer.parseInt(adId), diu);
            JSONObject itemExt = item.optJSONObject(TextDecoder.decode(new byte[]{}, 86));
            if (itemExt == null) {
                return;
            }
            String extJson = itemExt.optString(StringDecoder.decode(new byte[]{}, 92));
            if (TextUtils.isEmpty(extJson)) {
                return;
            }
            JSONObject extObj = new JSONObject(extJson);
            String tag = extObj.optString(StringDecoder.decode(new byte[]{}, 18));
            if (TextUtils.isEmpty(tag)) {
                return;
            }

            // The listener is looked up by the loader's adId field, not by the id taken from the
            // callback map.
            EventListener2 listener = ServiceFactory.get(this.adId, EventListener2.class);
            if (listener == null) {
                return;
            }
            Map params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, 5), value);
            // Every key of the parsed ext object is copied after value, so an ext key equal to the
            // value key replaces it.
            Iterator<String> iterator = extObj.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                params.put(key, extObj.opt(key));
            }
            listener.onEvent(3, params);
        } catch (Exception e) {
            LogUtils.e(TextDecoder.decode(new byte[]{}, 166), StringDecoder.decode(new byte[]{}, 227), e);
        }
    }

    /**
     * Passes the map through unchanged as event 4 to the listener registered for the current adId;
     * nothing happens without a listener.
     */
    public void dispatchEvent(Map<String, Object> par) {
        EventListener2 listener = ServiceFactory.get(adId, EventListener2.class);
        if (listener == null) {
            return;
        }
        listener.onEvent(4, par);
    }

    /**
     * Returns the first item in the cached ad's settings whose int field equals style, but only
     * when the ad's request id equals diu; otherwise, or with no ad, settings or items, it returns
     * null.
     */
    private JSONObject findItem(int style, String diu) {
        if (cachedAd == null || cachedAd.get() == null) {
            return null;
        }
        AdModel ad = cachedAd.get();
        if (TextUtils.equals(ad.getRequestId(), diu)) {
            AdSettings2 adSettings = ad.getSettings2();
            if (adSettings == null) {
                return null;
            }
            JSONArray itemArr = adSettings.getItems();
            if (itemArr == null || itemArr.length() == 0) {
                return null;
            }
            for (int i = 0, len = itemArr.length(); i < len; i++) {
                JSONObject item = itemArr.optJSONObject(i);
                if (item.optInt(StringDecoder.decode(new byte[]{}, 71)) == style) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Flags the found item with 1 in place, so the change is visible in the cached ad's own JSON,
     * and stores the creative id joined to the style under diu.
     */
    private JSONObject markItemShown(int style, String diu) {
        JSONObject item = findItem(style, diu);
        if (item != null) {
            try {
                item.putOpt(TextDecoder.decode(new byte[]{}, 166), 1);
            } catch (JSONException e) {
            }
            AdModel ad = cachedAd.get();
            if (ad != null) {
                ShownItemStore.save(diu, ad.getCreativeId() + StringDecoder.decode(new byte[]{}, 206) + style);
            }
        }

        return item;
    }

    /**
     * Reports an event requested by the SDK: the category must be non-empty and allowed, and a
     * non-empty payload is parsed, tagged and nested in the event JSON.
     */
    public void handleRequest(final Map<String, String> par) {
        String category = par.get(StringDecoder.decode(new byte[]{}, 120));
        final String tag = par.get(TextDecoder.decode(new byte[]{}, 104));
        if (TextUtils.isEmpty(category)) {
            return;
        }
        if (!isAllowedAction(category)) {
            LogUtils.e(StringDecoder.decode(new byte[]{}, 173), new StringBuilder(StringDecoder.decode(new byte[]{}, 254)).append(category).toString());
            return;
        }
        AdModel ad = cachedAd != null ? cachedAd.get() : null;
        final String payload = par.get(TextDecoder.decode(new byte[]{}, 213));
        EventCallback eventCallback = new EventCallback() {
            @Override
            public void fill(JSONObject jsonObject) throws JSONException {
                // The payload is parsed when the event fills its JSON, not here, so a malformed
                // payload raises JSONException from fill.
                if (!TextUtils.isEmpty(payload)) {
                    JSONObject payloadObj = new JSONObject(payload);
                    payloadObj.put(TextDecoder.decode(new byte[]{}, 66), tag);
                    jsonObject.put(TextDecoder.decode(new byte[]{}, 90), payloadObj);
                }
            }
        };
        if (ad != null) {
            AdEventReporter.sendEventCallback(ad, sessionKey, category, eventCallback);
            String adTag = ad.getAdTag();
            // When the ad's own tag differs from the requested tag, a detail event records the
            // ad's tag; with no cached ad the event is still sent, without ad data, and a fixed
            // detail is reported.
            if (!TextUtils.equals(adTag, tag)) {
                sendEvent(tag, category, new StringBuilder(StringDecoder.decode(new byte[]{}, 231)).append(adTag).toString());
            }
        } else {
            new AdEvent.Builder()
                    .setEventName(sessionKey)
                    .setCategory(category)
                    .send(eventCallback);
            sendEvent(tag, category, TextDecoder.decode(new byte[]{}, 132));
        }
    }

    /**
     * Reports a detail event holding tag, category and detail; JSON errors are ignored, so a
     * failed put leaves that field out.
     */
    private void sendEvent(String tag, String category, String detail) {
        JSONObject extJson = new JSONObject();
        try {
            extJson.putOpt(TextDecoder.decode(new byte[]{}, 145), tag);
            extJson.putOpt(StringDecoder.decode(new byte[]{}, 120), category);
            extJson.putOpt(StringDecoder.decode(new byte[]{}, 149), detail);
        } catch (JSONException e) {
        }
        EventReporter.getInstance().reportErrorDetail(TextDecoder.decode(new byte[]{}, 72), extJson, null);
    }

    /**
     * Sends one fixed method call to the SDK when it is ready and a bridge callback exists; the
     * result is ignored.
     */
    @Override
    public void notifySdk() {
        if (callback != null && isLiveReady()) {
            fetchValue(StringDecoder.decode(new byte[]{}, 42));
        }
    }

    /**
     * Categories with the fixed prefix pass at once; any other category must be one of the ten
     * fixed names in the set.
     */
    private boolean isAllowedAction(String category) {
        if (category.startsWith(StringDecoder.decode(new byte[]{}, 26))) {
            return true;
        }
        if (allowedActions == null) {
            allowedActions = new HashSet<>(11);
            allowedActions.add(TextDecoder.decode(new byte[]{}, 57));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 126));
            allowedActions.add(TextDecoder.decode(new byte[]{}, 50));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 22));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 120));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 89));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 227));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 222));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 192));
            allowedActions.add(StringDecoder.decode(new byte[]{}, 186));
        }
        return allowedActions.contains(category);
    }

    @Override
    public long getLoadTime() {
        return loadTime;
    }

    /**
     * Only the first live ad counts: it sets isAlreadyLoaded and re-runs init, which lets a load
     * held back by isLoadAllowed be scheduled.
     */
    @Override
    public void onAdReceived(AdModel ad) {
        if (ad == null) {
            return;
        }
        if (isAlreadyLoaded) {
            return;
        }
        if (isLiveAd(ad)) {
            isAlreadyLoaded = true;
            init();
        }
    }

    /**
     * Needs live info on the ad; then the ad qualifies if a field in it equals 4, if it has a live
     * schema, or if the source checker accepts the ad data.
     */
    private boolean isLiveAd(AdModel ad) {
        JSONObject liveInfo = ad.getLiveInfo();
        if (liveInfo == null) {
            return false;
        }
        return liveInfo.optInt(StringDecoder.decode(new byte[]{}, 157), 0) == 4
                || !TextUtils.isEmpty(ad.getLiveSchema())
                || SourceChecker.isValidAdData(ad);
    }

    /**
     * Returns 0 without an ad or account tag and -1 unless the SDK is ready; otherwise it caches
     * the ad and session key, then either verifies the account at once or starts an async launch
     * and returns 2.
     */
    @Override
    public int handleUnsupported(final AdModel ad, final LiveCallback callback, final String adId) {
        if (ad == null) {
            // 无广告数据直接返回
            return 0;
        }
        final String tag = ad.getAccountTag();
        if (TextUtils.isEmpty(tag)) {
            return 0;
        }
        if (state != 2) {
            // 直播sdk状态为2时才继续
            return -1;
        }
        sessionKey = adId;
        cachedAd = new SoftReference<>(ad);
        ReportConfig reportConfig = ad.getReportConfig();
        int currentSdk = getLaunchMode();
        // Launch mode 2 or a missing report config skips the async path; the result of
        // verifyAccount is reported and returned directly.
        if (2 == currentSdk || reportConfig == null) {
            // 直接拉起
            int result = verifyAccount(tag);
            reportLoadStat(result, ad, false, 0);
            return result;
        } else {
            // Auto-launch is on only when the report config asks for exactly one retry.
            final boolean autoLaunch = reportConfig.getRetryTimes() == 1;
            final AtomicBoolean hasResult = new AtomicBoolean(false);

            final long start = System.currentTimeMillis();
            boolean ok = tryLaunchAsync(ad, new LiveAdLauncher.ResultCallback() {
                @Override
                public void onResult(boolean fromTimeout) {
                    boolean timeout = false;
                    // hasResult lets exactly one of the async result and the timer below call
                    // notifyLoadResult; the loser only records timing.
                    if (hasResult.compareAndSet(false, true)) {
                        notifyLoadResult(ad, callback, tag, fromTimeout, autoLaunch, adId, 1);
                    } else {
                        timeout = true;
                    }
                    long duration = System.currentTimeMillis() - start;
                    // Every async result is reported with its duration; timeout is true when the
                    // timer had already delivered the result.
                    EventReporter.getInstance().reportVideoState(ad, duration, fromTimeout, timeout);
                }
            }, true);
            if (ok) {
                long time = reportConfig.getTimestamp();
                // Example: with a timestamp of 1500 ms, a result at 800 ms wins and the timer then
                // does nothing; a result at 2000 ms arrives after the timer has already notified
                // with scene 2.
                if (time > 0) {
                    HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (hasResult.compareAndSet(false, true)) {
                                notifyLoadResult(ad, callback, tag, false, autoLaunch, adId, 2);
                            }
                        }
                    }, time);
                }
                return 2;
            } else {
                // 创建失败直接拉起锚点广告
                int result = verifyAccount(tag);
                reportLoadStat(result, ad, false, 0);
                return result;
            }
        }
    }

    /**
     * canLaunch carries the async result's flag (false from the timer); scene is 1 for the async
     * result, 2 for the timer and 0 on the direct paths.
     */
    private void notifyLoadResult(AdModel ad, LiveCallback callback, String tag, boolean canLaunch, boolean autoLaunch, String adId, int scene) {
        int allow = verifyAccount(tag);
        LogUtils.d(TextDecoder.decode(new byte[]{}, 25), new StringBuilder(TextDecoder.decode(new byte[]{}, 89)).append(canLaunch).append(StringDecoder.decode(new byte[]{}, 67)).append(allow).toString());
        reportLoadStat(allow, ad, canLaunch, scene);
        // When verification returns 1 and auto-launch is on without canLaunch, the deep link is
        // opened with adId as its URL; any other verification result is passed to the caller's
        // callback.
        if (allow == 1) {
            if (!canLaunch && autoLaunch) {
                new DeepLinkHandler().setUrl(adId).open(AppContextHolder.getContext(), ad);
            }
        } else {
            if (callback != null) {
                callback.onResult(allow);
            }

        }
    }

    /**
     * Builds one stats JSON for the load result from the next value, ad tag, flag, report config,
     * scene and raw ad JSON; a failed put stops the remaining fields but the partial object is
     * still reported.
     */
    private void reportLoadStat(int next, AdModel ad, boolean canLaunch, int scene) {
        if (ad == null) {
            return;
        }
        JSONObject ext = new JSONObject();
        try {
            ext.putOpt(TextDecoder.decode(new byte[]{}, 4), next);
            ext.put(StringDecoder.decode(new byte[]{}, 222), ad.getAdTag());
            ext.put(TextDecoder.decode(new byte[]{}, 1), canLaunch);
            ReportConfig config = ad.getReportConfig();
            if (config != null) {
                ext.put(TextDecoder.decode(new byte[]{}, 15), config.toJson());
            }
            ext.put(TextDecoder.decode(new byte[]{}, 223), scene);
            ext.put(StringDecoder.decode(new byte[]{}, 67), ad.getRawJson());
        } catch (Exception e) {
        }
        EventReporter.getInstance().reportJsonC(ext);
    }

    /**
     * Storing the config before re-running init matters because isLoadAllowed blocks loading in
     * ad-identity mode while liveConfig is null.
     */
    @Override
    public void setListener(AdTypeInfo configInfo) {
        liveConfig = configInfo;
        init();
    }

    /**
     * The state is stored before the switch, so every stage reported by the SDK, including ones
     * without a case, becomes the current state.
     */
    public void onStateChanged(int stage, String msg, boolean isBg) {
        this.state = stage;
        switch (stage) {
            case 1:
                // 加载中
                DebugTools.record(
                        21,
                        (TextDecoder.decode(new byte[]{}, 227))
                );
                break;
            case 2:
                // 加载成功
                if (!isBg) {
                    EventReporter.getInstance().reportFlag(true);
                }
                DebugTools.record(21, StringDecoder.decode(new byte[]{}, 103));
                DebugTools.record(20, StringDecoder.decode(new byte[]{}, 189));
                // Config is reloaded here because fetchValue only returns values once the state is
                // 2, which was just set above.
                loadConfig();
                loadConfigJson();
                // loadTime uses the elapsed-since-boot clock and is also persisted, so init on a
                // later run can restore it.
                long ts = SystemClock.elapsedRealtime();
                loadTime = ts;
                LogHelper.getInstance().put(StringDecoder.decode(new byte[]{}, 63), ts);
                break;
            case -3:
                // Stage -3 reports the SDK message with a fixed detail; JSON errors are ignored
                // and the event is still sent.
                JSONObject msgObj = new JSONObject();
                try {
                    msgObj.putOpt(TextDecoder.decode(new byte[]{}, 94), msg);
                    msgObj.putOpt(StringDecoder.decode(new byte[]{}, 153), StringDecoder.decode(new byte[]{}, 35));
                } catch (JSONException e) {

                }
                EventReporter.getInstance().reportErrorDetail(StringDecoder.decode(new byte[]{}, 153), msgObj, null);
                break;
            default:
                break;
        }
    }
}
