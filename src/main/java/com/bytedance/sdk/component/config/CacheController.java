/*
 * Watches the outcomes of HTTP requests for one source id, decides when to refresh a remote
 * strategy, and rewrites request URLs to replacement hosts. onSuccess and onFailure gather failing
 * paths and IPs into counters; when the strategy's thresholds are met, or a response header
 * carries version 10000 with a newer timestamp, a message 10000 is posted to a main-looper handler
 * that runs fetchConfig. The strategy is read from the ConfigManager built in init, so until init
 * runs getStrategy returns null and the callbacks and rewriteUrl change nothing. The header's
 * version and timestamp are kept in SharedPreferences under getConfigKey. Per-host failure counts,
 * shared by the callbacks and rewriteUrl, stop a replacement host after three recorded failures.
 */
package com.bytedance.sdk.component.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import app.util.strings.codec.core.TextDecoder;
import app.util.text.helper.MiscHelper;
import com.protect.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Request2;
import com.bytedance.sdk.component.stats2.NetworkUtils;
import com.bytedance.sdk.component.stats2.SdkLogger;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;

import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class CacheController {

    private int sourceId;
    private Context context;
    private boolean enabled;
    private Config listener;
    private ConfigManager config;
    private ConfigManager2 loader;
    private long lastFetchTime = 0;
    private boolean initialized = false;
    /**
     * configVersion and configTimestamp hold the last accepted header pair; these defaults match
     * the ones loadPrefs falls back to, and a header only replaces them when its timestamp is
     * larger.
     */
    private int configVersion = 0;
    private long configTimestamp = 19700101000L;
    /**
     * failCount, failedPaths and failedIps count transport failures from onFailure; the maps serve
     * only as sets of distinct paths and IPs, since every value stored is 0.
     */
    private int failCount = 0;
    private HashMap<String, Integer> failedPaths = new HashMap<>();
    private HashMap<String, Integer> failedIps = new HashMap<>();
    /**
     * pendingCount, blockedPaths and blockedIps do the same for responses whose code is neither a
     * success nor listed in the strategy; resetCounters clears all six together.
     */
    private int pendingCount = 0;
    private HashMap<String, Integer> blockedPaths = new HashMap<>();
    private HashMap<String, Integer> blockedIps = new HashMap<>();
    private boolean reportEnabled = true;
    // Failure counters of the replacement hosts taken from the strategy's host map
    private Map<String, Integer> hostFailCounts = new HashMap<String, Integer>();
    /**
     * Runs on the main looper, so fetchConfig and its lastFetchTime check run on the main thread,
     * outside the synchronized callbacks; arg1 carries the force flag set by scheduleFetch.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10000) {
                boolean force = msg.arg1 != 0;
                fetchConfig(force);
            }
        }
    };

    private CacheController() {
    }

    public CacheController(int sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Redirects count as success here, so 302 resets counters just as 200 does, while 400 and
     * above go on to the failure path.
     */
    private boolean isSuccessCode(int code) {
        return code >= 200 && code < 400;
    }

    public ConfigManager getConfig() {
        return config;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Config getListener() {
        return listener;
    }

    public ConfigManager2 getLoader() {
        return loader;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(Config listener) {
        this.listener = listener;
    }

    /**
     * Runs once per instance; later calls return at once even with a different context or flag.
     * The context is stored before loadPrefs because loadPrefs opens preferences through it, and
     * stored values are only read when reportEnabled is true.
     */
    public synchronized void init(Context context, boolean reportEnabled) {
        if (initialized) {
            return;
        }
        this.context = context;
        this.reportEnabled = reportEnabled;
        config = new ConfigManager(context, reportEnabled, sourceId);
        if (reportEnabled) {
            loadPrefs();
        }
        SdkLogger.log(StringDecoder.decode(new byte[]{}, 21), new StringBuilder(TextDecoder.decode(new byte[]{}, 40)).append(reportEnabled).append(TextDecoder.decode(new byte[]{}, 1)).append(configVersion).append(StringDecoder.decode(new byte[]{}, 158)).append(configTimestamp).toString());
        loader = CacheFactory.getInstance().getLoader(sourceId, this.context);
        initialized = true;
    }

    public void clearHostCounts() {
        hostFailCounts.clear();
    }

    /**
     * Returns the URL unchanged unless every check passes: non-empty, free of three excluded
     * substrings, one of two accepted protocols, a host mapped to a non-empty replacement, and a
     * replacement that is not blocked.
     */
    public String rewriteUrl(String headerUrl) {
        String protocol = null;
        String curHost = null;
        if (TextUtils.isEmpty(headerUrl)
                || headerUrl.contains(StringDecoder.decode(new byte[]{}, 35))
                || headerUrl.contains(StringDecoder.decode(new byte[]{}, 149))
                || headerUrl.contains(TextDecoder.decode(new byte[]{}, 240))) {
            return headerUrl;
        }
        try {
            URL url = new URL(headerUrl);
            protocol = url.getProtocol();
            curHost = url.getHost();
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
        }
        // A malformed URL leaves protocol and host null after the catch, so it falls out here
        // unchanged.
        if (TextUtils.isEmpty(protocol) || (!StringDecoder.decode(new byte[]{}, 245).equals(protocol) && !TextDecoder.decode(new byte[]{}, 94).equals(protocol)) || TextUtils.isEmpty(curHost)) {
            return headerUrl;
        }
        // Blocking is decided by the failure count of the replacement host, not the original one,
        // so a replacement with three recorded failures is no longer used.
        if (isHostBlocked(curHost)) {
            SdkLogger.log(StringDecoder.decode(new byte[]{}, 252), StringDecoder.decode(new byte[]{}, 79) + curHost);
            return headerUrl;
        }
        Map<String, String> map = getHostMap();
        if (map == null || !map.containsKey(curHost)) {
            SdkLogger.log(StringDecoder.decode(new byte[]{}, 189), TextDecoder.decode(new byte[]{}, 170) + curHost);
            return headerUrl;
        }
        String newHost = map.get(curHost);
        if (TextUtils.isEmpty(newHost)) {
            return headerUrl;
        }
        SdkLogger.log(StringDecoder.decode(new byte[]{}, 243), TextDecoder.decode(new byte[]{}, 245) + headerUrl);
        // src and dst are the protocol, a decoded separator and the old or new host; the prefix is
        // swapped only when the URL starts with src, leaving path and query untouched.
        StringBuilder builder = new StringBuilder().append(protocol);
        String src = MiscHelper.appendDecodedTextResult(new byte[]{}, 61, builder, curHost);
        String dst = MiscHelper.appendDecodedTextResult(new byte[]{}, 175, MiscHelper.newBuilder(protocol), newHost);
        if (headerUrl.startsWith(src)) {
            // replaceFirst reads src as a regular expression, so the dots in a host name match any
            // character; the startsWith check above is a literal comparison.
            headerUrl = headerUrl.replaceFirst(src, dst);
        }
        SdkLogger.log(TextDecoder.decode(new byte[]{}, 89), TextDecoder.decode(new byte[]{}, 87) + headerUrl);
        return headerUrl;
    }

    /**
     * Looks up the replacement for the original host and reports it blocked once that replacement
     * has at least three failures; a host with no mapping is never blocked.
     */
    private boolean isHostBlocked(String host) {
        Map<String, String> map = getHostMap();
        if (map == null) {
            return false;
        }
        String newHost = map.get(host);
        if (!TextUtils.isEmpty(newHost) && hostFailCounts.get(newHost) != null && hostFailCounts.get(newHost) >= 3) {
            SdkLogger.log(TextDecoder.decode(new byte[]{}, 179), TextDecoder.decode(new byte[]{}, 1) + host);
            return true;
        }
        return false;
    }

    /**
     * Counts only hosts that appear as values of the host map, so failures of original hosts are
     * ignored; a first failure stores 1 and later ones add 1.
     */
    private void recordHostHit(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        Map<String, String> map = getHostMap();
        if (map == null || !map.containsValue(host)) {
            return;
        }
        if (hostFailCounts.get(host) == null) {
            hostFailCounts.put(host, 1);
        } else {
            hostFailCounts.put(host, hostFailCounts.get(host) + 1);
        }
    }

    /**
     * Sets the count back to 0 only for hosts already tracked, so a success never adds new keys to
     * the map.
     */
    private void resetHostFailure(String host) {
        if (TextUtils.isEmpty(host)) {
            return;
        }
        if (!hostFailCounts.containsKey(host)) {
            return;
        }
        hostFailCounts.put(host, 0);
    }

    /**
     * The map goes from original host to replacement host and is the strategy's extraParams, so it
     * changes whenever ConfigManager returns a new strategy.
     */
    public Map<String, String> getHostMap() {
        ConfigSettings strategy = getStrategy();
        if (strategy != null) {
            return strategy.extraParams;
        }
        return null;
    }

    public ConfigSettings getStrategy() {
        if (config != null) {
            return config.getConfig();
        }
        return null;
    }

    private void loadPrefs() {
        SharedPreferences sp = PluginFileProvider.getSharedPreferences(context, getConfigKey(), 0);
        configVersion = sp.getInt(TextDecoder.decode(new byte[]{}, 75), 0);
        configTimestamp = sp.getLong(StringDecoder.decode(new byte[]{}, 162), 19700101000L);
    }

    /**
     * Unless forced, a fetch within ttlSeconds of the last one is skipped. With a ttl of 600 and a
     * last fetch at 1,000,000 ms, a request at 1,300,000 ms is dropped because 1,000,000 + 600,000
     * is still later than now.
     */
    private void fetchConfig(boolean first) {
        ConfigSettings strategy = getStrategy();
        if (strategy == null) {
            return;
        }
        SdkLogger.log(TextDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 187) + String.valueOf(first));
        long now = SystemClock.elapsedRealtime();
        if (!first && lastFetchTime + strategy.ttlSeconds * 1000L > now) {
            SdkLogger.log(TextDecoder.decode(new byte[]{}, 60), StringDecoder.decode(new byte[]{}, 179));
            return;
        }
        // The time is recorded before the refresh is requested, so a refresh that fails still
        // holds off further unforced fetches for a full ttl.
        lastFetchTime = now;
        ConfigManager2 manager = CacheFactory.getInstance().getLoader(sourceId, context);
        manager.refreshDefault();
    }

    /**
     * loadPrefs and applyConfigHeader both use this key, so each source id reads and writes its
     * own preferences file.
     */
    public String getConfigKey() {
        return new StringBuilder(TextDecoder.decode(new byte[]{}, 123)).append(sourceId).toString();
    }

    /**
     * Synchronized with onFailure because both change the shared counters and host counts.
     */
    public synchronized void onSuccess(Request2 request, HttpResponse response) {
        String protocol;
        String host;
        String url;
        String ip;
        int code;
        if (request == null || response == null) {
            return;
        }
        if (!reportEnabled) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            return;

        }
        URL requestUrl = null;
        try {
            // Errors while reading the URL are swallowed and treated like a missing URL.
            requestUrl = request.getMethod().url();
        } catch (Exception e) {

        }
        if (requestUrl == null) {
            return;
        }
        protocol = requestUrl.getProtocol();
        host = requestUrl.getHost();
        url = requestUrl.getPath();
        ip = getRequestIp(request);
        code = response.getCode();
        if (!TextDecoder.decode(new byte[]{}, 86).equals(protocol)
                && !TextDecoder.decode(new byte[]{}, 165).equals(protocol)) {
            return;
        }
        // A host that cannot be resolved yields an empty IP, and the response is then ignored
        // entirely, including its header.
        if (TextUtils.isEmpty(ip)) {
            return;
        }
        SdkLogger.log(StringDecoder.decode(new byte[]{}, 135), new StringBuilder(StringDecoder.decode(new byte[]{}, 226)).append(protocol).append(StringDecoder.decode(new byte[]{}, 41)).append(host).append(TextDecoder.decode(new byte[]{}, 53)).append(ip).append(TextDecoder.decode(new byte[]{}, 211)).append(code).toString());
        ConfigSettings strategy = getStrategy();
        if (strategy != null && strategy.allowCache) {
            // The host is passed as the second argument and is used there only in log messages.
            applyConfigHeader(response, host);
        }
        if (strategy == null) {
            return;
        }
        SdkLogger.log(StringDecoder.decode(new byte[]{}, 39), new StringBuilder(TextDecoder.decode(new byte[]{}, 57)).append(protocol).append(StringDecoder.decode(new byte[]{}, 137)).append(host).append(TextDecoder.decode(new byte[]{}, 221)).append(ip).append(StringDecoder.decode(new byte[]{}, 71)).append(code).append(TextDecoder.decode(new byte[]{}, 141)).append(failCount).append(TextDecoder.decode(new byte[]{}, 146)).append(failedPaths.size()).append(TextDecoder.decode(new byte[]{}, 77)).append(failedIps.size()).append(StringDecoder.decode(new byte[]{}, 186)).append(pendingCount).append(StringDecoder.decode(new byte[]{}, 253)).append(blockedPaths.size()).append(StringDecoder.decode(new byte[]{}, 64)).append(blockedIps.size()).toString());
        // Codes of zero or below are ignored, so they neither reset nor raise any counter.
        if (code <= 0) {
            return;
        }
        if (isSuccessCode(code)) {
            // One success clears both the failure and the error-code counters, so the thresholds
            // need failures with no success between them.
            if (failCount > 0 || pendingCount > 0) {
                resetCounters();
            }
            resetHostFailure(host);
            return;
        }
        if (isCodeListed(code)) {
            return;
        }
        pendingCount++;
        blockedPaths.put(url, 0);
        blockedIps.put(ip, 0);
        // All three limits must be reached together. With maxPages 3, priority 2 and level 1,
        // three bad codes on two paths from one IP trigger an unforced fetch and clear the
        // counters.
        if (pendingCount >= strategy.maxPages && blockedPaths.size() >= strategy.priority && blockedIps.size() >= strategy.level) {
            SdkLogger.log(TextDecoder.decode(new byte[]{}, 37), new StringBuilder(TextDecoder.decode(new byte[]{}, 92)).append(protocol).append(StringDecoder.decode(new byte[]{}, 238)).append(host).append(StringDecoder.decode(new byte[]{}, 170)).append(ip).append(TextDecoder.decode(new byte[]{}, 137)).append(code).toString());

            scheduleFetch(false, 0L);
            resetCounters();
        }
        // Runs for every unlisted error code, even when a fetch was just scheduled.
        recordHostHit(host);
    }

    // Codes outside 100..999 are always skipped; others only when listed in the strategy
    private boolean isCodeListed(int code) {
        if (code < 100 || code >= 1000) {
            return true;
        }
        ConfigSettings strategy = getStrategy();
        if (strategy == null) {
            return false;
        }
        if (TextUtils.isEmpty(strategy.tag)) {
            return false;
        }

        // A plain substring test: with a tag of "404,503", code 503 is skipped, and any other
        // listed digits that contain the code would match too.
        return strategy.tag.contains(String.valueOf(code));
    }

    private void resetCounters() {
        SdkLogger.log(TextDecoder.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 4));
        failCount = 0;
        failedPaths.clear();
        failedIps.clear();
        pendingCount = 0;
        blockedPaths.clear();
        blockedIps.clear();
    }

    /**
     * Unlike onSuccess, no check for an empty IP is made, so failed lookups all fall under one
     * empty-string key in failedIps.
     */
    public synchronized void onFailure(Request2 request, Exception e) {
        String protocol;
        String host;
        String url;
        String ip;

        if (request == null || request.getMethod() == null || e == null) {
            return;
        }
        if (!reportEnabled) {
            return;
        }
        if (!NetworkUtils.isConnected(context)) {
            return;
        }
        URL requestUrl = null;
        try {
            requestUrl = request.getMethod().url();
        } catch (Exception ex) {

        }
        if (requestUrl == null) {
            return;
        }
        protocol = requestUrl.getProtocol();
        host = requestUrl.getHost();
        url = requestUrl.getPath();
        ip = getRequestIp(request);
        if (!TextDecoder.decode(new byte[]{}, 38).equals(protocol) && !StringDecoder.decode(new byte[]{}, 63).equals(protocol)) {
            return;
        }
        ConfigSettings strategy = getStrategy();
        if (strategy == null) {
            return;

        }
        SdkLogger.log(StringDecoder.decode(new byte[]{}, 155), new StringBuilder(TextDecoder.decode(new byte[]{}, 162)).append(protocol).append(StringDecoder.decode(new byte[]{}, 220)).append(host).append(StringDecoder.decode(new byte[]{}, 247)).append(ip).append(StringDecoder.decode(new byte[]{}, 70)).append(failCount).append(StringDecoder.decode(new byte[]{}, 74)).append(failedPaths.size()).append(TextDecoder.decode(new byte[]{}, 90)).append(failedIps.size()).append(TextDecoder.decode(new byte[]{}, 249)).append(pendingCount).append(StringDecoder.decode(new byte[]{}, 76)).append(blockedPaths.size()).append(StringDecoder.decode(new byte[]{}, 54)).append(blockedIps.size()).toString());
        failCount++;
        failedPaths.put(url, 0);
        failedIps.put(ip, 0);
        // Same scheme as for error codes, with its own limits. With maxEntries 3, minEntries 2 and
        // batchSize 1, three failures on two paths trigger a fetch.
        if (failCount >= strategy.maxEntries && failedPaths.size() >= strategy.minEntries && failedIps.size() >= strategy.batchSize) {
            SdkLogger.log(TextDecoder.decode(new byte[]{}, 109), new StringBuilder(TextDecoder.decode(new byte[]{}, 12)).append(protocol).append(TextDecoder.decode(new byte[]{}, 100)).append(host).append(StringDecoder.decode(new byte[]{}, 216)).append(ip).toString());
            scheduleFetch(false, 0L);
            resetCounters();
        }
        recordHostHit(host);
    }

    /**
     * InetAddress.getByName performs a name lookup, which can block the calling thread while it
     * resolves.
     */
    private String getRequestIp(Request2 request) {
        String ip = "";
        if (request == null || request.getMethod() == null || request.getMethod().url() == null) {
            return ip;
        }
        try {
            ip = InetAddress.getByName(request.getMethod().url().getHost()).getHostAddress();
        } catch (Exception e) {
            // an unresolved host leaves the address empty
        }
        return ip;
    }

    private void applyConfigHeader(HttpResponse response, String ip) {
        if (response == null) {
            return;
        }
        if (!reportEnabled) {
            return;
        }
        // The header value must split into exactly two parts, a version and a timestamp; anything
        // else is logged and ignored.
        String config = response.getHeaderOrDefault(TextDecoder.decode(new byte[]{}, 141), null);
        if (TextUtils.isEmpty(config)) {
            SdkLogger.log(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 120) + ip);
            return;
        }
        String[] parts = config.split(StringDecoder.decode(new byte[]{}, 118));
        if (parts == null || parts.length != 2) {
            SdkLogger.log(TextDecoder.decode(new byte[]{}, 139), StringDecoder.decode(new byte[]{}, 223) + ip);
            return;
        }
        int version = 0;
        long time = 0L;
        try {
            version = Integer.parseInt(parts[0]);
            time = Long.parseLong(parts[1]);
        } catch (Throwable e) {
            LogUtils.logThrowable(e);
            SdkLogger.log(TextDecoder.decode(new byte[]{}, 120), TextDecoder.decode(new byte[]{}, 5) + ip);
        }
        String tag = StringDecoder.decode(new byte[]{}, 33);
        StringBuilder clientVersion = new StringBuilder(StringDecoder.decode(new byte[]{}, 2));
        clientVersion.append(configVersion);
        clientVersion.append(StringDecoder.decode(new byte[]{}, 44));
        clientVersion.append(configTimestamp);
        MiscHelper.appendDecodedInt(new byte[]{}, 222, clientVersion, version);
        MiscHelper.appendDecodedLongQuiet(new byte[]{}, 142, clientVersion, time);
        SdkLogger.log(tag, clientVersion.append(StringDecoder.decode(new byte[]{}, 129)).append(ip).toString());
        // Only a strictly newer timestamp is accepted; an equal or older one leaves memory and
        // preferences unchanged, whatever the version.
        if (time <= configTimestamp) {
            return;
        }
        configVersion = version;
        configTimestamp = time;
        SharedPreferences.Editor editor = PluginFileProvider.getSharedPreferences(context, getConfigKey(), 0).edit();
        editor.putInt(StringDecoder.decode(new byte[]{}, 245), version);
        editor.putLong(TextDecoder.decode(new byte[]{}, 130), time);
        // apply writes to disk in the background; the in-memory fields are already updated above.
        editor.apply();
        // Only version 10000 triggers a forced refresh; any other accepted version is just stored.
        if (configVersion != 10000) {
            return;
        }
        ConfigSettings strategy = getStrategy();
        if (strategy == null) {
            return;
        }
        long delay = 0;
        Random random = new Random(System.currentTimeMillis());
        if (strategy.timeoutSeconds > 0) {
            // The delay is spread at random over the timeout window. With timeoutSeconds 30,
            // nextInt gives 0 to 29, so the delay is 0 to 29,000 ms, and 0 posts the message at
            // once.
            delay = random.nextInt(strategy.timeoutSeconds) * 1000L;
        }
        SdkLogger.log(StringDecoder.decode(new byte[]{}, 191), new StringBuilder(TextDecoder.decode(new byte[]{}, 117)).append(delay).append(TextDecoder.decode(new byte[]{}, 58)).append(ip).toString());
        scheduleFetch(true, delay);
    }

    /**
     * Only one message 10000 may be pending, so a new request, even a forced one, is dropped while
     * an earlier message waits.
     */
    private void scheduleFetch(boolean force, long delay) {
        if (handler.hasMessages(10000)) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 10000;
        msg.arg1 = force ? 1 : 0;
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }
}
