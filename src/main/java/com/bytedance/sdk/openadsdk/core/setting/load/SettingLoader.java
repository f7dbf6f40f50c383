/*
 * Loads a JSON settings object and hands its nested settings section to NetConfig.instance. The
 * settings come from an encrypted SharedPreferences entry, from a network fetch, or from a
 * built-in backup JSON, in that order of preference. loadSettings checks the cache first and
 * otherwise issues a request; a failed or empty response falls back to the cache and then to the
 * backup. All of this runs through shared static fields (cacheKey, settingsUrl, startTime, source,
 * resultCode, loadState), and the response callback reads and writes them through the public
 * getters and setters. Most outcomes submit a load event carrying the result code, source and
 * elapsed time. sendTrackedRequest makes sure settings are applied before it sends a request and
 * reports that request's per-URL outcomes.
 */
package com.bytedance.sdk.openadsdk.core.setting.load;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.net.callback.RequestConfigurator;
import com.bytedance.sdk.component.net.callback.ResultListener;
import com.bytedance.sdk.component.net.callback.ResultListenerProvider;
import com.bytedance.sdk.component.net.config.NetConfig;
import com.bytedance.sdk.component.net.request.NetRequest;
import com.bytedance.sdk.component.net.request.builder.RequestBuilder;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.settings4.ResponseCodec;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings2.AdSettings;
import com.bytedance.sdk.openadsdk.core.stats.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.protect.strings.lookup.StringTable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import protect.runtime.text.codec.internal.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingLoader {
    /**
     * Milliseconds from startTime to the moment a settings source was chosen; the final failure
     * branch of loadFromCacheOrBackup reports this value without recomputing it.
     */
    private static long loadDuration;
    private static String settingsUrl;
    private static String cacheKey;
    /**
     * Set by loadSettings and sendTrackedRequest; every duration is measured from it, so it must
     * be set before any fallback runs.
     */
    private static long startTime;
    // 2 = settings applied, 3 = loading failed
    private static AtomicInteger loadState = new AtomicInteger(0);
    /**
     * Opened when the class loads, so AppContextHolder must already hold a context by then; mode 0
     * is the private mode, and entries are keyed by cacheKey and hold encrypted JSON text.
     */
    private static SharedPreferences preferences = PluginFileProvider.getSharedPreferences(AppContextHolder.getContext(),
            StringDecoder.decode(new byte[]{},
            193), 0);
    /**
     * -1 means no code, and reportLoadEvent leaves the code field out in that case; 100008 marks a
     * failed network load.
     */
    private static int resultCode = -1;
    // 0 = backup, 1 = network, 2 = cache
    private static int source = -1;

    /**
     * Reports the network failure first, then falls back. The fallback resets resultCode, so one
     * failure yields two events: for example, code 100008 with source 1, then code -1 with source
     * 2 or 0.
     */
    private static void reportFailureAndFallback() {
        resultCode = 100008;
        long duration = loadDuration = System.currentTimeMillis() - startTime;
        reportLoadEvent(resultCode, source, duration);
        loadFromCacheOrBackup();
    }

    public static long getLoadDuration() {
        return loadDuration;
    }

    public static String getSettingsUrl() {
        return settingsUrl;
    }

    /**
     * Unlike loadSettings, this never touches the network; it is the fallback path and the path
     * sendTrackedRequest uses.
     */
    private static void loadFromCacheOrBackup() {
        resultCode = -1;
        AdSettings adSettings = AppContextHolder.getSettings();
        if (adSettings != null) {
            // The settings' local id and device token act as the cache key and url here, and they
            // are stored into cacheKey and settingsUrl when the cache is hit.
            String localId = adSettings.getLocalId();
            String deviceToken = adSettings.getDeviceToken();
            JSONObject cached = readCachedSettings(localId, deviceToken);
            if (cached != null && cached.length() > 0) {
                source = 2;
                cacheKey = localId;
                settingsUrl = deviceToken;
                long duration = loadDuration = System.currentTimeMillis() - startTime;
                reportLoadEvent(resultCode, source, duration);
                applySettings(cached);
                return;
            }
        }
        JSONObject backup = getBackupSettings();
        if (backup != null && backup.length() > 0) {
            source = 0;
            settingsUrl = StringDecoder.decode(new byte[]{}, 131);
            long duration = loadDuration = System.currentTimeMillis() - startTime;
            reportLoadEvent(resultCode, source, duration);
            applySettings(backup);
            return;
        }
        // Neither cache nor backup produced a non-empty object, so the state is marked as failed
        // and the event reuses the duration stored earlier.
        loadState.set(3);
        reportLoadEvent(resultCode, source, loadDuration);
    }

    public static int getResultCode() {
        return resultCode;
    }

    public static int getSource() {
        return source;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static SharedPreferences getPreferences() {
        return preferences;
    }

    public static String getCacheKey() {
        return cacheKey;
    }

    /**
     * Each setter returns the value it was given, e.g. setSource(1) returns 1, so the callback can
     * set and use a value in one expression.
     */
    public static int setSource(int newSource) {
        source = newSource;
        return newSource;
    }

    public static void onRequestFailed() {
        reportFailureAndFallback();
    }

    public static String setSettingsUrl(String url) {
        settingsUrl = url;
        return url;
    }

    public static long setLoadDuration(long duration) {
        loadDuration = duration;
        return duration;
    }

    /**
     * Needs a non-empty nested settings object to succeed. An empty top-level object is replaced
     * by the backup. If the nested section is missing or empty, the state becomes 3 and NetConfig
     * is left unchanged.
     */
    private static void applySettings(JSONObject object) {
        if (object == null || object.length() <= 0) {
            object = getBackupSettings();
        }
        if (object != null && object.length() > 0) {
            JSONObject settings = object.optJSONObject(StringTable.decode(new byte[]{}, 125));
            if (settings != null && settings.length() > 0) {
                NetConfig.instance.update(settings);
                loadState.set(2);
                return;
            }
            loadState.set(3);
            return;
        }
        loadState.set(3);
    }

    public static String setCacheKey(String key) {
        cacheKey = key;
        return key;
    }

    /**
     * A public wrapper that gives the anonymous callback in loadSettings access to the private
     * reporter.
     */
    public static void sendLoadEvent(int code, int loadSource, long duration) {
        reportLoadEvent(code, loadSource, duration);
    }

    public static void updateSettings(JSONObject object) {
        applySettings(object);
    }

    public static void loadSettings(String key, String url) {
        // If either argument is empty, both are replaced by built-in defaults, so a key is never
        // paired with a default url.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(url)) {
            key = StringDecoder.decode(new byte[]{}, 229);
            url = StringDecoder.decode(new byte[]{}, 162);
        }
        cacheKey = key;
        settingsUrl = url;
        // The clock starts before the cache read, so a cache hit's reported duration covers only
        // the read and the parse.
        startTime = System.currentTimeMillis();
        JSONObject cached = readCachedSettings(cacheKey, settingsUrl);
        if (cached != null && cached.length() > 0) {
            source = 2;
            long duration = loadDuration = System.currentTimeMillis() - startTime;
            reportLoadEvent(resultCode, source, duration);
            applySettings(cached);
            return;
        }
        UriRequest request = HttpClientProvider.getInstance().getClient().newRequest();
        // With no request available, the state is marked failed without submitting an event or
        // trying the backup.
        if (request == null) {
            loadState.set(3);
            return;
        }
        request.setUrl(settingsUrl);
        // Captures the key and url so that the response restores them into the shared fields even
        // if another load changed them while the request was in flight.
        final String requestKey = cacheKey;
        final String requestUrl = settingsUrl;
        request.applyHeaders(new RequestCallback() {
            @Override
            public void onResponse(BaseRequest baseRequest, DownloadResponse response) {
                SettingLoader.setSource(1);
                SettingLoader.setCacheKey(requestKey);
                SettingLoader.setSettingsUrl(requestUrl);
                try {
                    if (response != null && response.isSuccess()) {
                        JSONObject settings = ResponseCodec.parseBytes(response.getBodyBytes(),
                                StringDecoder.decode(new byte[]{}, 35));
                        // The duration is recorded before the emptiness check, so both the success
                        // event and the empty-body event carry the network round-trip time.
                        SettingLoader.setLoadDuration(System.currentTimeMillis()
                                - SettingLoader.getStartTime());
                        if (settings != null && settings.length() > 0) {
                            SettingLoader.sendLoadEvent(SettingLoader.getResultCode(),
                                    SettingLoader.getSource(),
                                    SettingLoader.getLoadDuration());
                            SettingLoader.updateSettings(settings);
                            // The parsed object is cached under the captured key whenever it is
                            // non-empty, even if applySettings found no nested settings section in
                            // it.
                            String encrypted = CryptoUtils.encrypt(settings.toString());
                            SettingLoader.getPreferences().edit().putString(requestKey, encrypted).apply();
                            return;
                        }
                        // An empty parse result is reported here and then again by onRequestFailed
                        // with code 100008.
                        SettingLoader.sendLoadEvent(SettingLoader.getResultCode(),
                                SettingLoader.getSource(),
                                SettingLoader.getLoadDuration());
                        SettingLoader.onRequestFailed();
                        return;
                    }
                    SettingLoader.onRequestFailed();
                } catch (Throwable e) {
                    SettingLoader.onRequestFailed();
                }
            }

            @Override
            public void onFailure(BaseRequest baseRequest, IOException e) {
                SettingLoader.setSource(1);
                SettingLoader.onRequestFailed();
            }
        });
    }

    /**
     * Returns null for an empty key, a missing or empty entry, or undecryptable or unparsable
     * text. The shared source, cacheKey and settingsUrl are set before parsing, so they stay
     * changed even when parsing throws and null is returned.
     */
    public static JSONObject readCachedSettings(String key, String url) {
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(key)) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            String string = preferences.getString(key, "");
            if (TextUtils.isEmpty(string)) {
                return null;
            }
            String decrypted = CryptoUtils.decrypt(string);
            source = 2;
            cacheKey = key;
            settingsUrl = url;
            return new JSONObject(decrypted);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The JSON is built inside the submitted task. Code, source and duration are fixed when this
     * is called, but settingsUrl and cacheKey are read when the task runs, so later changes to
     * them show up in the event.
     */
    private static void reportLoadEvent(int code, int loadSource, long duration) {
        AdEventReporter2.getSettings().submitEvent(new TaskCallable() {
            @Override
            public TaskResult call() {
                JSONObject object = new JSONObject();
                try {
                    if (code != -1) {
                        object.put(StringDecoder.decode(new byte[]{}, 72), code);
                    }
                    object.put(StringDecoder.decode(new byte[]{},
                            221), SettingLoader.getSettingsUrl());
                    object.put(StringTable.decode(new byte[]{}, 39),
                            SettingLoader.getCacheKey());
                    object.put(StringTable.decode(new byte[]{},
                            125), loadSource);
                    object.put(StringDecoder.decode(new byte[]{}, 49), duration);
                    object.put(StringDecoder.decode(new byte[]{}, 249), UUID.randomUUID());
                } catch (Throwable e) {}
                return AdReportData.create()
                        .setType(StringDecoder.decode(new byte[]{}, 91)).setAuthor(object.toString());
            }
        }, StringTable.decode(new byte[]{}, 47), false);
    }

    /**
     * Settings are loaded synchronously from cache or backup first if none have been applied yet;
     * a null adModel returns only after that step.
     */
    public static void sendTrackedRequest(AdModel adModel, Map<String, Object> extras, String url,
            HashMap<String, Object> headers, String tag, HashMap<String, Object> params) {
        if (loadState.get() != 2) {
            startTime = System.currentTimeMillis();
            loadFromCacheOrBackup();
        }
        if (adModel == null) {
            return;
        }
        JSONObject body = adModel.getExtraJson();
        try {
            // Copies params into the model's extra JSON object. A JSONException ends the loop, so
            // entries after the failing one are not added.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                body.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            LogUtils.logThrowable(e);
        }
        // Filled by the result listener below as each request outcome arrives, with one object per
        // URL holding the URL and a success flag.
        JSONArray results = new JSONArray();
        new RequestBuilder(url).setBody(body).setHeaders(headers).setConfigurator(new RequestConfigurator() {
            @Override
            public void configure(NetRequest request) {
                request.setResultListenerProvider(new ResultListenerProvider() {
                    @Override
                    public ResultListener getResultListener() {
                        return new ResultListener() {
                            @Override
                            public void onFailure(NetRequest failedRequest, Map<String, Object> data) {
                                try {
                                    String requestUrl = failedRequest.getRequestInfo().getUrl();
                                    JSONObject result = new JSONObject();
                                    result.put(StringDecoder.decode(new byte[]{},
                                            241), requestUrl);
                                    result.put(StringDecoder.decode(new byte[]{},
                                            85), false);
                                    results.put(result);
                                } catch (JSONException e) {
                                    LogUtils.logThrowable(e);
                                }
                            }

                            @Override
                            public void onSuccess(NetRequest succeededRequest, Map<String, Object> data) {
                                try {
                                    String requestUrl = succeededRequest.getRequestInfo().getUrl();
                                    JSONObject result = new JSONObject();
                                    result.put(StringTable.decode(new byte[]{}, 232), requestUrl);
                                    result.put(StringDecoder.decode(new byte[]{}, 130),
                                            true);
                                    results.put(result);
                                } catch (JSONException e) {
                                    LogUtils.logThrowable(e);
                                }
                            }
                        };
                    }
                });
            }
        }).build().execute();
        JSONObject event = new JSONObject();
        UUID uuid = UUID.randomUUID();
        if (extras != null) {
            // The same UUID goes into extras and into the event, which ties the caller's data to
            // this report.
            extras.put(StringDecoder.decode(new byte[]{}, 211), uuid);
        }
        try {
            event.put(StringTable.decode(new byte[]{}, 51),
                    uuid);
            // The request URL itself is the key for the array of outcomes.
            event.put(url, results);
            event.put(StringTable.decode(new byte[]{}, 61), AppUtils.getInteractionType(adModel));
            AdEventReporter.sendEventJson(adModel, tag,
                    StringDecoder.decode(new byte[]{}, 20), event);
        } catch (JSONException e) {}
    }

    /**
     * Only a Boolean value under the fixed key counts; a missing key, a null map or any other type
     * gives false.
     */
    public static boolean getBooleanFlag(Map<String, Object> map) {
        if (map != null) {
            Object value = map.get(StringDecoder.decode(new byte[]{}, 71));
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
        }
        return false;
    }

    /**
     * Parses the built-in JSON text again on each call, so every caller gets a fresh object; a
     * parse failure gives null, which callers treat as no backup.
     */
    public static JSONObject getBackupSettings() {
        JSONObject object;
        try {
            object = new JSONObject(StringTable.decode(new byte[]{}, 79));
        } catch (Exception e) {
            object = null;
        }
        return object;
    }
}
