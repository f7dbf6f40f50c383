/*
 * Fetches a remote JSON config for one slot and hands it to the slot's config object held by
 * CacheFactory, trying each url from the slot's listener in turn until one succeeds. The refresh
 * entry points (refresh, onNetworkChanged, refreshOnForeground) decide from elapsed time whether
 * to start a fetch. Fetches run on a shared executor, and requestInProgress stops a second
 * fetchAsync task from starting while one is outstanding. The outcome comes back to handler as
 * message 101 (success) or 102 (failure), and handleMessage then clears the in-flight flags.
 * parseResponse writes a success time to SharedPreferences, and restoreState reads a stored time
 * back once into lastRequestTime.
 */
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.obfuscation.strings.codec.StringDecoder;
import com.bytedance.sdk.component.x.pool.NamedThreadFactory;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.UriRequest;
import com.bytedance.sdk.component.handler.HandlerManager;
import com.bytedance.sdk.component.stats2.NetworkUtils;
import com.bytedance.sdk.component.stats2.SdkLogger;
import com.bytedance.sdk.component.threadpool.compat.FallbackThreadPool;
import com.bytedance.sdk.component.utils.AppUtils;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.SafeHandler;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.client.NetworkClient;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import app.util.strings.cipher.decode.StringCipher;
import app.util.text.helper.MiscHelper;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Loads the remote config of one slot, trying the configured urls in order,
 * and keeps track of when it was last fetched.
 */
public class ConfigManager2 implements SafeHandler.SafeHandlerCallback {

    private final Context context;

    /**
     * Key used to look up this manager's entry (listener and config) in CacheFactory.
     */
    private int slot;
    /**
     * Read by addRequestParams to add one extra query parameter; volatile so the executor thread
     * building the request sees a change made on another thread.
     */
    private volatile boolean debugMode = false;
    /**
     * Shared by all instances; onNetworkChanged does nothing until setEnabled(true) is called.
     */
    private static boolean enabled = false;

    /**
     * True until maybeRefresh runs once; that first pass zeroes both timestamps so its interval
     * checks pass, and handleMessage calls refreshDefault while it is still true.
     */
    private boolean firstRun = true;
    /**
     * Set by requestConfig and cleared by handleMessage on 101 or 102; maybeRefresh does nothing
     * while it is set.
     */
    private boolean requesting = false;

    public final SafeHandler handler;
    /**
     * 0 means no request yet, which makes every elapsed-time check pass; set on success (101), by
     * restoreState from preferences, and by fetchIfExpired before it fetches.
     */
    private long lastRequestTime = 0;
    private long lastAttemptTime = 0; // last attempt timestamp
    /**
     * Claimed with compareAndSet inside fetchAsync's task and released when 101 or 102 is handled,
     * or when starting the url chain throws.
     */
    private AtomicBoolean requestInProgress = new AtomicBoolean(false);
    private NetworkClient httpClient;
    /**
     * Makes restoreState run its body once per instance; until it is true, maybeRefresh also
     * ignores the two-minute attempt backoff.
     */
    private volatile boolean configLoaded = false;

    /**
     * Connectivity sampled once in the constructor and never updated; refresh and
     * refreshOnForeground branch on it.
     */
    private final boolean networkAvailable;

    /**
     * Built lazily by getExecutor or replaced by setExecutor; shared by all instances.
     */
    private static ThreadPoolExecutor executor;
    public ConfigManager2(Context context, int slot) {
        // Registers this object as the callback of a handler from HandlerManager, so the 101 and
        // 102 codes passed to sendMessage arrive in handleMessage.
        this.handler = HandlerManager.getInstance().obtainThread(this, StringDecoder.decode(new byte[]{}, 186));
        this.context = context;
        this.networkAvailable = NetworkUtils.isConnected(context);
        this.slot = slot;
    }

    /**
     * Starts the url chain at index 0, or reports failure at once when the slot has no urls;
     * requestConfig does not use the return value.
     */
    private boolean tryFirstUrl() {
        String[] urls = getUrls();
        if (urls != null && urls.length != 0) {
            loadConfigAt(0);
        } else {
            sendMessage(102);
        }
        return false;
    }

    /**
     * Trigger refresh according to expected interval (6 min when {@code debug}, otherwise 12 h).
     * Skipped while a request is running; respects the lastAttemptTime backoff.
     */
    private void maybeRefresh(boolean debug) {
        if (requesting) {
            return;
        }

        if (firstRun) {
            firstRun = false;
            lastRequestTime = 0L;
            lastAttemptTime = 0L;
        }

        // With debug the interval is 6 × 60 × 1000 = 360,000 ms; otherwise it is 12 × 60 × 60 ×
        // 1000 = 43,200,000 ms.
        final long EXPECTED_INTERVAL = debug ? 6 * 60 * 1000L : 12 * 60L * 60L * 1000L;
        long now = System.currentTimeMillis();
        if ((now - lastRequestTime) > EXPECTED_INTERVAL) {
            // Even when a fetch is due, it waits 120,000 ms after the previous attempt, unless
            // restoreState has not run yet.
            if ((now - lastAttemptTime) > (2 * 60 * 1000L) || !configLoaded) {
                fetchAsync();
            }
        }
    }

    /**
     * Static accessor used by the anonymous Runnable in fetchAsync.
     */
    public static AtomicBoolean getRequestInProgress(ConfigManager2 hypeM2) {
        return hypeM2.requestInProgress;
    }

    /**
     * Double-checked lazy creation under the class lock. The pool has two core threads that exit
     * after 20 s idle because of allowCoreThreadTimeOut, and an unbounded queue, so extra tasks
     * wait rather than starting more threads.
     */
    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            synchronized (ConfigManager2.class) {
                if (executor == null) {
                    executor = new FallbackThreadPool(
                            2, 2, 20L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                            new NamedThreadFactory(StringCipher.decode(new byte[]{}, 87))
                    );
                    executor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return executor;
    }

    /**
     * Built on first use and reused for every url in the chain; connect, read and write are each
     * limited to 10 seconds.
     */
    private NetworkClient getHttpClient() {
        if (httpClient == null) {
            // Build an HttpClient with short timeouts
            httpClient = new NetworkClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    /**
     * Returns the value it stored.
     */
    public static long setLastAttemptTime(ConfigManager2 hypeM2, long time) {
        hypeM2.lastAttemptTime = time;
        return time;
    }

    /**
     * Returns at once on the main thread. Otherwise, with a network seen at construction, it only
     * restores saved state; without one it runs the hourly fetchIfExpired. Any throwable is
     * swallowed.
     */
    public void refreshOnForeground() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // avoid work on the main thread
            return;
        }
        try {
            if (networkAvailable) {
                restoreState();
            } else {
                fetchIfExpired();
            }
        } catch (Throwable ignored) {
        }
    }

    public Context getContext() {
        return context;
    }

    /**
     * Fetches the config on the executor if the network is connected.
     */
    public boolean fetchAsync() {
        SdkLogger.debug(StringDecoder.decode(new byte[]{}, 76), StringCipher.decode(new byte[]{}, 245) + requestInProgress.get());

        // Connectivity is checked again when the task runs, not taken from the constructor's
        // snapshot; without a connection the task does nothing.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean networkAvailable = NetworkUtils.isConnected(getOwnerContext(ConfigManager2.this));
                if (networkAvailable) {
                    // Stamped before the in-flight check, so even a duplicate task that returns
                    // early pushes maybeRefresh's next attempt back by two minutes.
                    lastAttemptTime = System.currentTimeMillis();
                    if (!getRequestInProgress(ConfigManager2.this).compareAndSet(false, true)) {
                        SdkLogger.debug(StringCipher.decode(new byte[]{}, 67), StringCipher.decode(new byte[]{}, 54));
                        return;
                    }
                    requestConfig(networkAvailable);
                }
            }
        });
        // Returns true once the task is queued, whether or not a request later starts.
        return true;
    }

    public String[] getUrls() {
        // Yields the listener's urls, or an empty array when there is no listener or it returns
        // null or an empty array.
        String[] urls = CacheFactory.getInstance().getEntry(slot).getListener() != null ? CacheFactory.getInstance().getEntry(slot).getListener().getConfigUrls() : null;
        if (urls == null || urls.length <= 0) {
            return new String[0];
        }
        return urls;
    }

    public static void sendMessageTo(ConfigManager2 hypeM2, int i) {
        hypeM2.sendMessage(i);
    }

    public static Context getOwnerContext(ConfigManager2 hypeM2) {
        return hypeM2.context;
    }

    public static void setEnabled(boolean b) {
        ConfigManager2.enabled = b;
    }

    public static void requestAt(ConfigManager2 hypeM2, int index) {
        hypeM2.loadConfigAt(index);
    }

    public void requestConfig(boolean networkAvailable) {
        SdkLogger.debug(StringDecoder.decode(new byte[]{}, 156), StringCipher.decode(new byte[]{}, 202));
        // Loads saved state first, so lastRequestTime and the cached config are in place before
        // the fetch.
        restoreState();
        // Set before the no-network branch, whose 102 message clears it again in handleMessage.
        this.requesting = true;
        if (!networkAvailable) {
            // No network: report the failure right away
            handler.sendEmptyMessage(102);
            return;
        }
        try {
            tryFirstUrl();
        } catch (Exception ignored) {
            // Releases the in-flight flag when starting the url chain throws.
            requestInProgress.set(false);
        }
    }

    public static boolean applyResponse(ConfigManager2 hypeM2, Object obj) throws Exception {
        return hypeM2.parseResponse(obj);
    }

    public synchronized void fetchIfExpired() {
        // lastRequestTime is stamped before fetchConfig, so a failing fetch still blocks further
        // calls for an hour. Example: a call 3,600,001 ms after the stamp runs; one at exactly
        // 3,600,000 ms does nothing.
        if (System.currentTimeMillis() - lastRequestTime > 60 * 60 * 1000L) { // at most once per hour
            lastRequestTime = System.currentTimeMillis();
            try {
                if (CacheFactory.getInstance().getEntry(slot).getConfig() != null) {
                    CacheFactory.getInstance().getEntry(slot).getConfig().fetchConfig();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void refreshDefault() {
        refresh(false);
    }

    /**
     * With a network seen at construction, goes through maybeRefresh's interval rules. Otherwise
     * it queues fetchIfExpired on the executor only while lastRequestTime is still 0, and ignores
     * rejection or any other throwable.
     */
    public synchronized void refresh(boolean debug) {
        if (networkAvailable) {
            maybeRefresh(debug);
        } else {
            if (lastRequestTime <= 0L) {
                try {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            fetchIfExpired();
                        }
                    });
                } catch (Throwable ignored) {
                }
            }
        }
    }

    public synchronized void restoreState() {
        if (configLoaded) {
            return;
        }
        // Set before reading, so a second call returns at once even if the loading below throws.
        configLoaded = true;
        SharedPreferences prefs = PluginFileProvider.getSharedPreferences(context, StringCipher.decode(new byte[]{}, 218), Context.MODE_PRIVATE);
        lastRequestTime = prefs.getLong(StringCipher.decode(new byte[]{}, 19), 0);
        long now = System.currentTimeMillis();
        // A stored time later than now is clamped to now, so elapsed-time checks cannot be held
        // off by a future timestamp.
        if (lastRequestTime > now) {
            lastRequestTime = now;
        }
        try {
            if (CacheFactory.getInstance().getEntry(slot).getConfig() != null) {
                CacheFactory.getInstance().getEntry(slot).getConfig().loadCache();
            }
        } catch (Exception ignored) {
        }
    }


    // ---------- helpers ----------
    private void sendMessage(int what) {
        Handler h = handler;
        if (h != null) {
            h.sendEmptyMessage(what);
        }
    }

    public static void onNetworkChanged(Context context, int slot) {
        if (!enabled) {
            return;
        }
        // A live connection refreshes with the 6-minute debug interval and no connection with the
        // 12-hour one; refresh itself still branches on the connectivity captured at construction.
        ConfigManager2 manager = CacheFactory.getInstance().getManager(slot, context);
        if (manager != null) {
            if (NetworkUtils.isConnected(context)) {
                manager.refresh(true);
            } else {
                manager.refreshDefault();
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // 101 is success and also stamps lastRequestTime; 102 is failure and leaves it unchanged,
        // so maybeRefresh may retry after the two-minute backoff. Both clear requesting and the
        // in-flight flag.
        switch (msg.what) {
            case 101:
                requesting = false;
                lastRequestTime = System.currentTimeMillis();
                SdkLogger.debug(StringCipher.decode(new byte[]{}, 145), StringDecoder.decode(new byte[]{}, 47));
                // firstRun is still true only if maybeRefresh has never run. If the constructor
                // saw a network, this reaches maybeRefresh, whose first pass zeroes both
                // timestamps and so queues another fetchAsync.
                if (firstRun) {
                    refreshDefault();
                }
                requestInProgress.set(false);
                break;
            case 102:
                requesting = false;
                if (firstRun) {
                    refreshDefault();
                }
                SdkLogger.debug(StringDecoder.decode(new byte[]{}, 135), StringDecoder.decode(new byte[]{}, 43));
                requestInProgress.set(false);
                break;
        }
    }


    private boolean parseResponse(Object obj) throws Exception {
        JSONObject root;
        // A String must be non-empty JSON whose status field equals an expected value. A
        // JSONObject is accepted without that check; loadConfigAt passes one after checking its
        // code itself.
        if (obj instanceof String) {
            String jsonStr = (String) obj;
            if (TextUtils.isEmpty(jsonStr)) {
                return false;
            }
            root = new JSONObject(jsonStr);
            String s = root.getString(StringDecoder.decode(new byte[]{}, 226));
            if (!StringCipher.decode(new byte[]{}, 90).equals(s)) {
                return false;
            }
        } else if (obj instanceof JSONObject) {
            root = (JSONObject) obj;
        } else {
            root = null;
        }
        if (root == null) {
            return false;
        }

        // getString and getJSONObject throw JSONException when a key is missing, and loadConfigAt
        // treats that as a failed url.
        JSONObject config = root.getJSONObject(StringDecoder.decode(new byte[]{}, 121));
        synchronized (this) {
            // Stores the success time in preferences; apply writes asynchronously.
            SharedPreferences.Editor editor = PluginFileProvider.getSharedPreferences(context, StringCipher.decode(new byte[]{}, 61), Context.MODE_PRIVATE).edit();
            long now = System.currentTimeMillis();
            editor.putLong(StringCipher.decode(new byte[]{}, 88), now);
            editor.apply();
        }

        // A slot without a config object still counts as success.
        if (CacheFactory.getInstance().getEntry(slot).getConfig() != null) {
            CacheFactory.getInstance().getEntry(slot).getConfig().applyConfig(config);
        }
        return true;
    }

    /**
     * Each failure (no url at this index, empty url, empty encoded url, failed or unsuccessful
     * response, unparsable body, wrong code, rejected config) either sends 102 or calls this
     * method again with index + 1. Example: with urls [a, b] where both fail, index 2 fails the
     * length check and sends 102.
     */
    private void loadConfigAt(int index) {
        String[] urls = getUrls();

        if (urls == null || urls.length <= index) {
            sendMessage(102);
            return;
        }

        String targetUrl = urls[index];
        if (TextUtils.isEmpty(targetUrl)) {
            sendMessage(102);
            return;
        }

        try {
            String baseUrl = this.encodeUrl(targetUrl);
            if (TextUtils.isEmpty(baseUrl)) {
                sendMessage(102);
                return;
            }

            UriRequest request = getHttpClient().createDownloader();
            request.setUrl(baseUrl);
            addRequestParams(request);

            // On any failure the next url is tried
            request.applyHeaders(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest request, DownloadResponse response) {
                    // The body must parse as JSON and carry the expected code before parseResponse
                    // is given the parsed object.
                    if (response != null && response.isSuccess()) {
                        JSONObject object = null;
                        try {
                            object = new JSONObject(response.getBody());
                        } catch (Exception ignored) {
                        }
                        if (object == null) {
                            requestAt(ConfigManager2.this, index + 1);
                            return;
                        }
                        String code;
                        try {
                            code = object.getString(StringDecoder.decode(new byte[]{}, 147));
                        } catch (Exception e) {
                            code = null;
                        }
                        if (!StringDecoder.decode(new byte[]{}, 130).equals(code)) {
                            requestAt(ConfigManager2.this, index + 1);
                            return;
                        }
                        try {
                            if (applyResponse(ConfigManager2.this, object)) {
                                sendMessageTo(ConfigManager2.this, 101);
                                return;
                            }
                            requestAt(ConfigManager2.this, index + 1);
                        } catch (Exception ignored) {
                            requestAt(ConfigManager2.this, index + 1);
                        }
                        return;
                    }
                    requestAt(ConfigManager2.this, index + 1);

                }

                @Override
                public void onFailure(BaseRequest request, IOException e) {
                    requestAt(ConfigManager2.this, index + 1);
                }
            });
        } catch (Throwable e) {
            // Exceptions thrown while building or starting the request are logged here.
            SdkLogger.debug(StringCipher.decode(new byte[]{}, 67), StringDecoder.decode(new byte[]{}, 229) + e);
        }
    }

    /**
     * Builds the request url around targetUrl with MiscHelper; returns null for an empty input,
     * which loadConfigAt reports as 102.
     */
    private String encodeUrl(String targetUrl) {
        if (TextUtils.isEmpty(targetUrl)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        MiscHelper.appendDecodedTextQuiet(new byte[]{}, 220, sb, targetUrl);
        return MiscHelper.appendDecodedOnly(new byte[]{}, 228, sb);
    }

    private void addRequestParams(UriRequest request) {
        if (request == null) return;

        // Latitude and longitude are added only when the listener's Address has both, and the
        // locality only when it is also non-empty, passed through Uri.encode.
        Address log = CacheFactory.getInstance().getEntry(slot).getListener() != null ? CacheFactory.getInstance().getEntry(slot).getListener().getLocation(context) : null;
        if (log != null && log.hasLatitude() && log.hasLongitude()) {
            request.addQueryParam(StringDecoder.decode(new byte[]{}, 40), "" + log.getLatitude());
            request.addQueryParam(StringCipher.decode(new byte[]{}, 155), "" + log.getLongitude());
            String city = log.getLocality();
            if (!TextUtils.isEmpty(city)) {
                request.addQueryParam(StringCipher.decode(new byte[]{}, 47), Uri.encode(city));
            }
        }

        if (debugMode) {
            request.addQueryParam(StringCipher.decode(new byte[]{}, 175), StringDecoder.decode(new byte[]{}, 241));
        }

        try {
            // Build.SUPPORTED_ABIS lists ABIs in order of preference, so index 0 is the primary
            // one; a failure here is logged and does not stop the request.
            String abi = Build.SUPPORTED_ABIS[0];
            request.addQueryParam(StringDecoder.decode(new byte[]{}, 211), abi);
        } catch (Throwable e) {
            LogUtils.logError(e);
        }

        // App and device fields come from the slot's listener; none are added when it has no
        // listener.
        if (CacheFactory.getInstance().getEntry(slot).getListener() != null) {
            request.addQueryParam(StringCipher.decode(new byte[]{}, 38), "" + CacheFactory.getInstance().getEntry(slot).getListener().getAppId());
            request.addQueryParam(StringCipher.decode(new byte[]{}, 182), CacheFactory.getInstance().getEntry(slot).getListener().getAppName());
            request.addQueryParam(StringDecoder.decode(new byte[]{}, 228), CacheFactory.getInstance().getEntry(slot).getListener().getChannel());
            request.addQueryParam(StringCipher.decode(new byte[]{}, 163), "" + CacheFactory.getInstance().getEntry(slot).getListener().getVersionCode());
            request.addQueryParam(StringCipher.decode(new byte[]{}, 88), CacheFactory.getInstance().getEntry(slot).getListener().getDeviceId());
        }
    }

    /**
     * Replaces the shared pool for every instance, and getExecutor returns it without building
     * one; passing null makes the next getExecutor build a new pool.
     */
    public static void setExecutor(ThreadPoolExecutor threadPoolExecutor) {
        executor = threadPoolExecutor;
    }

}
