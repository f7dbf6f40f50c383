/*
 * Decides how an ad WebView treats the URLs it loads, using regex pattern sets kept in static
 * fields that a JSON config fills and a key-value cache saves and restores. shouldIntercept
 * filters each URL through those sets. It may ask fetchAndHandle for a per-path action, which
 * comes from an in-memory map, its persisted copy or a blocking server call, and handleAction
 * turns that action into an AdClickHandler click. findMatch returns the matching pattern itself,
 * and that pattern then serves as the tag in reports sent through EventReporter. createInterceptor
 * adds an HTTP interceptor that reports responses carrying certain headers. Most matching branches
 * depend on configLoaded, so loadConfig or restoreConfig should run before URLs are checked.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.Interceptor2;
import com.bytedance.sdk.component.client.DownloadResponse;
import com.bytedance.sdk.component.download.callback.RequestCallback;
import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.cache2.HttpCall;
import com.bytedance.sdk.component.base.storage.AdCache;
import com.bytedance.sdk.component.utils.HandlerHolder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.device.AdClickHandler;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.HttpClientFactory;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.AdReportData;
import com.bytedance.sdk.openadsdk.core.tt.report.TaskResult;
import com.bytedance.sdk.openadsdk.executor.task.TaskCallable;
import com.stringcipher.codec.runtime.Separator;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import cipher.strings.runtime.internal.text.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state is static, so every instance and caller sees the same pattern sets and path cache;
 * an instance holds only its priority.
 */
public class WebUrlInterceptor {
    /**
     * Consulted in shouldIntercept before any other set; a match there stops interception.
     */
    private static final Set<String> skipPatterns = new HashSet();
    /**
     * Regex patterns matched by findMatch; the interceptor from createInterceptor also checks the
     * first URL of a header against this set.
     */
    private static final Set<String> blockPatterns = new CopyOnWriteArraySet();
    private static final Set<String> deeplinkPatterns = new CopyOnWriteArraySet();
    private static final Set<String> fallbackPatterns = new CopyOnWriteArraySet();
    private static final Set<String> clickPatterns = new CopyOnWriteArraySet();
    private static final Set<String> trackPatterns = new CopyOnWriteArraySet();
    private static final Set<String> reportPatterns = new CopyOnWriteArraySet();
    private static boolean configLoaded = false;
    /**
     * Maps a URL path to the action string that handleAction interprets; it is filled from
     * persisted "key, separator, value" strings and from server replies, and is trimmed once it
     * passes 1000 entries.
     */
    private static final Map<String, String> pathCache = new HashMap();
    public static final Set<String> externalUrls = new CopyOnWriteArraySet();
    /**
     * True from the first server result until the delayed persist task runs; while true,
     * fetchAndHandle skips reloading the map from storage.
     */
    private static volatile boolean pathCacheLoaded = false;
    /**
     * Read from the constructor's JSON, defaulting to 0 when the key is absent or not numeric.
     */
    private int priority;

    static {
        trackPatterns.addAll(Arrays.asList(new String[0]));
        deeplinkPatterns.addAll(Arrays.asList(new String[0]));
    }

    public WebUrlInterceptor(JSONObject object) {
        // optInt never throws here, so a config without this key yields a priority of 0.
        this.priority = object.optInt(StringDecoder.decode(new byte[0], 132), 0);
    }

    public static boolean getConfigLoaded() {
        return configLoaded;
    }

    public static Map getPathCache() {
        return pathCache;
    }

    public static boolean getPathCacheLoaded() {
        return pathCacheLoaded;
    }

    /**
     * Each set is replaced only when its array is present and non-empty, so a missing or empty
     * array keeps the previous patterns. Empty strings are skipped. Failures are swallowed, and
     * configLoaded becomes true even when nothing was read.
     */
    public static void loadConfig(JSONObject object) {
        // Each top-level array has its own try block, so a failure in one leaves the others to
        // load.
        try {
            String blockKey = Separator.decode(new byte[0], 251);
            JSONArray blockArray = object.optJSONArray(blockKey);
            if(blockArray != null && blockArray.length() > 0) {
                // Cleared only after a non-empty array is found, so the set is never emptied by a
                // config that omits it.
                WebUrlInterceptor.blockPatterns.clear();
                for(int i = 0; i < blockArray.length(); ++i) {
                    String s = blockArray.optString(i);
                    if(!TextUtils.isEmpty(s)) {
                        WebUrlInterceptor.blockPatterns.add(s);
                    }
                }
            }
        }
        catch(Exception e) {
        }
        try {
            JSONArray deeplinkObj = object.optJSONArray(Separator.decode(new byte[0], 140));
            if(deeplinkObj != null && deeplinkObj.length() > 0) {
                deeplinkPatterns.clear();
                for(int i = 0; i < deeplinkObj.length(); ++i) {
                    String deeplinkElem = deeplinkObj.optString(i);
                    if(!TextUtils.isEmpty(deeplinkElem)) {
                        deeplinkPatterns.add(deeplinkElem);
                    }
                }
            }
        } catch(Exception e) {
        }
        try {
            JSONArray jsonArrayFallback = object.optJSONArray(StringDecoder.decode(new byte[0], 14));
            if(jsonArrayFallback != null && jsonArrayFallback.length() > 0) {
                fallbackPatterns.clear();
                for(int i = 0; i < jsonArrayFallback.length(); ++i) {
                    String fallbackElem = jsonArrayFallback.optString(i);
                    if(!TextUtils.isEmpty(fallbackElem)) {
                        fallbackPatterns.add(fallbackElem);
                    }
                }
            }
        } catch(Exception e) {
        }
        // The click, track and report arrays sit in a nested object; a missing object leaves all
        // three sets unchanged.
        JSONObject jsonObject = object.optJSONObject(Separator.decode(new byte[0], 76));
        if(jsonObject != null) {
            // These three arrays share one try block, so an exception while reading the click
            // array also skips the track and report arrays.
            try {
                JSONArray jsonArrayClick = jsonObject.optJSONArray(StringDecoder.decode(new byte[0], 171));

                if(jsonArrayClick != null && jsonArrayClick.length() > 0) {
                    clickPatterns.clear();
                    for(int i = 0; i < jsonArrayClick.length(); ++i) {
                        String clickElem = jsonArrayClick.optString(i);
                        if(!TextUtils.isEmpty(clickElem)) {
                            clickPatterns.add(clickElem);
                        }
                    }
                }
                JSONArray jsonArrayTrack = jsonObject.optJSONArray(Separator.decode(new byte[0], 161));
                if(jsonArrayTrack != null && jsonArrayTrack.length() > 0) {
                    trackPatterns.clear();
                    for(int i = 0; i < jsonArrayTrack.length(); ++i) {
                        String trackElem = jsonArrayTrack.optString(i);
                        if(!TextUtils.isEmpty(trackElem)) {
                            trackPatterns.add(trackElem);
                        }
                    }
                }
                JSONArray jsonArrayReport = jsonObject.optJSONArray(Separator.decode(new byte[0], 224));
                if(jsonArrayReport != null && jsonArrayReport.length() > 0) {
                    reportPatterns.clear();
                    for(int i = 0; i < jsonArrayReport.length(); ++i) {
                        String reportElem = jsonArrayReport.optString(i);
                        if(!TextUtils.isEmpty(reportElem)) {
                            reportPatterns.add(reportElem);
                        }
                    }
                }
            } catch(Exception e) {
            }
        }
        // Set unconditionally, which switches getMatchTag and checkAndReport over to their
        // config-based branches.
        configLoaded = true;
    }
    
    /**
     * Public wrapper so the anonymous interceptor can reach the private findMatch; it returns the
     * first pattern that matches, or null.
     */
    public static String matchPattern(String text, Set patterns) {
        return WebUrlInterceptor.findMatch(text, patterns);
    }

    /**
     * Returns the live set rather than a copy, so callers see later loadConfig changes.
     */
    public static Set getBlockPatterns() {
        return WebUrlInterceptor.blockPatterns;
    }

    /**
     * Returns its argument so a caller can set and test the flag in one expression.
     */
    public static boolean setPathCacheLoaded(boolean z) {
        WebUrlInterceptor.pathCacheLoaded = z;
        return z;
    }

    /**
     * Writes the priority back under a key from the decoder; a JSONException is only logged.
     */
    public void toJson(JSONObject object) {
        try {
            object.put(StringDecoder.decode(new byte[0], 221), this.priority);
        } catch(JSONException e) {
            LogUtils.error(e);
        }
    }

    
    /**
     * Persists every pattern set and the loaded flag except skipPatterns; restoreConfig reads them
     * back.
     */
    public static void saveConfig(AdCache cache) {
        cache.put(Separator.decode(new byte[0], 15), blockPatterns);
        cache.put(StringDecoder.decode(new byte[0], 179), WebUrlInterceptor.deeplinkPatterns);
        cache.put(Separator.decode(new byte[0], 97), WebUrlInterceptor.fallbackPatterns);
        cache.put(StringDecoder.decode(new byte[0], 9), WebUrlInterceptor.clickPatterns);
        cache.put(StringDecoder.decode(new byte[0], 215), WebUrlInterceptor.trackPatterns);
        cache.put(StringDecoder.decode(new byte[0], 3), WebUrlInterceptor.configLoaded);
        cache.put(StringDecoder.decode(new byte[0], 207), WebUrlInterceptor.reportPatterns);
    }

    /**
     * Returns 0 when the model or its interceptor is null, so callers need no null checks.
     */
    public static int getPriority(AdModel adModel) {
        if(adModel == null) {
            return 0;
        }
        WebUrlInterceptor interceptor = adModel.getWebUrlInterceptor();
        if(interceptor == null) {
            return 0;
        }
        return interceptor.priority;
    }

    
    /**
     * Returns true when the WebView should not load the URL itself. url must be non-null because
     * startsWith is called on it first. The order matters: the server-side path check runs before
     * the adInteraction null check, and skip and block matches end the check before any click
     * report or tag lookup.
     */
    public static boolean shouldIntercept(WebView view, AtomicInteger interceptState, AdInteractionController adInteraction, String url, boolean strict, boolean isFromRequest) {
        // URLs starting with any of these three prefixes are never intercepted and never reach the
        // server lookup.
        if(!url.startsWith(Separator.decode(new byte[0], 248)) && !url.startsWith(StringDecoder.decode(new byte[0], 193)) && !url.startsWith(StringDecoder.decode(new byte[0], 178))) {
            // fetchAndHandle runs only when AppUtils rejects the URL; it may block the calling
            // thread on a network request, and it is always told the load is a main-frame load.
            if(!AppUtils.isUrlAllowed(url, interceptState) && WebUrlInterceptor.fetchAndHandle(view, interceptState, url, true)) {
                return true;
            }

            if(adInteraction == null) {
                return false;
            }

            // A skip or block match returns false and suppresses the click and display reports
            // below.
            String skipTag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.skipPatterns);
            if(!TextUtils.isEmpty(skipTag)) {
                return false;
            }
            String blockTag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.blockPatterns);
            if(!TextUtils.isEmpty(blockTag)) {
                return false;
            }

            // A click match only triggers a report; it does not decide the result.
            String touchTag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.clickPatterns);
            if(!TextUtils.isEmpty(touchTag)) {
                WebUrlInterceptor.reportClick(adInteraction.getAdModel(), url, touchTag);
            }
            // The scene comes from the controller and may depend on whether the call came from a
            // resource request.
            String matchTag = WebUrlInterceptor.getMatchTag(url, adInteraction.getInterceptScene(isFromRequest), strict, isFromRequest);

            // A tag found while configLoaded is false still intercepts, but no display report is
            // sent.
            if(!TextUtils.isEmpty(matchTag) && WebUrlInterceptor.configLoaded) {
                WebUrlInterceptor.reportDisplay(adInteraction.getAdModel(), url, matchTag);
            }
            return !TextUtils.isEmpty(matchTag);
        }
        return false;
    }

    // Resolves the action for the URL path from the cache or, failing that, from the server (blocking).
    private static boolean fetchAndHandle(WebView webView, AtomicInteger interceptState, String urlString, boolean isMainFrame) {
        // An empty URL or a null WebView returns false before any cache or network work.
        if(TextUtils.isEmpty(urlString)) {
            return false;
        }
        if(webView == null) {
            return false;
        }
        // A one-element array lets the callback write the server's answer; it stays empty when the
        // request fails or the reply lacks the field.
        final String[] result = {""};
        try {
            // The cache is keyed by path only, so URLs with the same path and different hosts or
            // queries share one action.
            String path = Uri.parse(urlString).getPath();
            if(WebUrlInterceptor.pathCache.containsKey(path)) {
                return WebUrlInterceptor.handleAction(interceptState, WebUrlInterceptor.pathCache.get(path), urlString, webView, isMainFrame);
            }
            // The persisted set is reloaded into the map each time the flag is false and the path
            // is missing; an entry without the separator makes pathList[1] throw, which the outer
            // catch turns into false.
            if(!WebUrlInterceptor.pathCacheLoaded) {
                AdCache cache = HttpClientFactory.buildRequest(Separator.decode(new byte[0], 208));
                Set<String> strSet = cache.getStringSet(StringDecoder.decode(new byte[0], 141), new HashSet());
                for(String item : strSet) {
                    if(!TextUtils.isEmpty(item)) {
                        String[] pathList = item.split(Separator.decode(new byte[0], 192));
                        WebUrlInterceptor.pathCache.put(pathList[0], pathList[1]);
                    }
                }
                if(WebUrlInterceptor.pathCache.containsKey(path)) {
                    return WebUrlInterceptor.handleAction(interceptState, WebUrlInterceptor.pathCache.get(path), urlString, webView, isMainFrame);
                }
            }
            // The lookup endpoint and its query parameters come from the decoder; only the app id
            // is taken from the device info.
            String byte27 = Separator.decode(new byte[0], 181);
            HttpCall call = HttpClientProvider.getInstance().getNetClient().newCall();
            Uri.Builder uriBuilder = Uri.parse(byte27).buildUpon();
            uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[0], 210), Separator.decode(new byte[0], 240));
            uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[0], 67), StringDecoder.decode(new byte[0], 207));
            uriBuilder.appendQueryParameter(Separator.decode(new byte[0], 171), AdDeviceInfo.getAppId());
            uriBuilder.appendQueryParameter(Separator.decode(new byte[0], 209), StringDecoder.decode(new byte[0], 122));
            uriBuilder.appendQueryParameter(StringDecoder.decode(new byte[0], 194), Separator.decode(new byte[0], 139));

            String url = uriBuilder.toString();
            call.setUrl(url);
            // The request body carries the current time in milliseconds and the full original URL,
            // so the server sees more than the path used as the cache key.
            JSONObject param = new JSONObject();
            param.put(StringDecoder.decode(new byte[0], 166), System.currentTimeMillis());
            param.put(Separator.decode(new byte[0], 7), Separator.decode(new byte[0], 231));
            param.put(StringDecoder.decode(new byte[0], 195), urlString);
            param.put(Separator.decode(new byte[0], 39), "");
            call.setJsonBody(param);
            
            // The latch turns the asynchronous execute into a blocking call; each callback path
            // must count it down, or await would never return.
            CountDownLatch latch = new CountDownLatch(1);
            call.execute(new RequestCallback() {
                @Override
                public void onResponse(BaseRequest request, DownloadResponse response) {
                    try {
                        // A non-JSON body or a missing nested object throws here, and the catch
                        // below leaves result[0] empty.
                        JSONObject respJsonObj = new JSONObject(response.getBody());
                        JSONObject subjson221 = respJsonObj.optJSONObject(Separator.decode(new byte[0], 221));
                        String subjson83 = StringDecoder.decode(new byte[0], 83);
                        result[0] = subjson221.optString(subjson83, "");
                        // An empty answer is not cached, so the same path goes to the server again
                        // next time.
                        if(TextUtils.isEmpty(result[0])) {
                            latch.countDown();
                            return;
                        }
                        // Evicts part of the cache once it grows too large.
                        if(WebUrlInterceptor.getPathCache().size() > 1000) {
                            // Removes 200 entries in HashMap iteration order, which is not
                            // insertion order. For example, at 1001 entries the put below leaves
                            // 802.
                            Iterator keys = WebUrlInterceptor.getPathCache().entrySet().iterator();
                            int count = 0;
                            while(count < 200) {
                                keys.next();
                                keys.remove();
                                ++count;
                            }
                        }

                        WebUrlInterceptor.getPathCache().put(path, result[0]);

                        // Only the first result in a cycle schedules a save; later results ride on
                        // the pending task.
                        if(!WebUrlInterceptor.getPathCacheLoaded()) {
                            WebUrlInterceptor.setPathCacheLoaded(true);
                            // The save runs 1800000 ms (30 minutes) later on the handler's thread
                            // and writes a snapshot of the map at that moment.
                            HandlerHolder.getHandler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AdCache cache =
                                            HttpClientFactory.buildRequest(Separator.decode(new byte[0], 82));
                                    // Clearing first makes the stored set mirror the map exactly,
                                    // so evicted paths disappear from storage too.
                                    cache.clear();
                                    Set pathStrSet = new HashSet();
                                    for(Map.Entry entry : (Set<Map.Entry>) WebUrlInterceptor.getPathCache().entrySet()) {
                                        String key = (String) entry.getKey();
                                        String value = (String) entry.getValue();
                                        pathStrSet.add(key + StringDecoder.decode(new byte[0], 124) + value);
                                    }
                                    cache.put(StringDecoder.decode(new byte[0], 138),
                                            pathStrSet);
                                    // Resetting the flag lets the next server result schedule
                                    // another save and lets lookups reload from storage again.
                                    WebUrlInterceptor.setPathCacheLoaded(false);
                                }
                            }, 1800000L);
                        }
                    } catch(Throwable throwable) {
                    }
                    // Reached after success and after a swallowed exception; the early return
                    // above already counted down.
                    latch.countDown();
                }

                @Override
                public void onFailure(BaseRequest request, IOException iOException) {
                    latch.countDown();
                }
            });

            // Waits with no timeout, so the caller stays blocked until a callback fires.
            latch.await();
        } catch(Throwable e) {
            // Any failure, including an interrupted wait or a malformed persisted entry, reports
            // not handled.
            return false;
        }
        // With an empty result, handleAction returns false.
        return WebUrlInterceptor.handleAction(interceptState, result[0], urlString, webView, isMainFrame);
    }

    
    /**
     * Each read uses the current set as its default and then adds the result, so restoring merges
     * stored patterns into the existing ones instead of replacing them. configLoaded, by contrast,
     * is overwritten and becomes false when the key is absent.
     */
    public static void restoreConfig(AdCache cache) {
        Set blockSet = cache.getStringSet(StringDecoder.decode(new byte[0], 224), WebUrlInterceptor.blockPatterns);
        WebUrlInterceptor.blockPatterns.addAll(blockSet);
        Set deeplinkSet = cache.getStringSet(Separator.decode(new byte[0], 25), WebUrlInterceptor.deeplinkPatterns);
        WebUrlInterceptor.deeplinkPatterns.addAll(deeplinkSet);
        Set fallbackSet = cache.getStringSet(Separator.decode(new byte[0], 9), WebUrlInterceptor.fallbackPatterns);
        WebUrlInterceptor.fallbackPatterns.addAll(fallbackSet);
        Set clickSet = cache.getStringSet(Separator.decode(new byte[0], 60), WebUrlInterceptor.clickPatterns);
        WebUrlInterceptor.clickPatterns.addAll(clickSet);
        Set trackSet = cache.getStringSet(StringDecoder.decode(new byte[0], 201), WebUrlInterceptor.trackPatterns);
        WebUrlInterceptor.trackPatterns.addAll(trackSet);
        WebUrlInterceptor.configLoaded =
                cache.getBoolean(Separator.decode(new byte[0], 80), false);
        Set reportSet = cache.getStringSet(Separator.decode(new byte[0], 191), WebUrlInterceptor.reportPatterns);
        WebUrlInterceptor.reportPatterns.addAll(reportSet);
    }

    /**
     * Uses find, so a pattern that matches any substring counts. Patterns are tried in set
     * iteration order and the first hit is returned. Each pattern is compiled on every call.
     */
    private static String findMatch(String text, Set<String> patterns) {
        if(text == null) {
            return null;
        }
        try {
            for(String item : patterns) {
                // An invalid regex throws here, which ends the whole search with null even if a
                // later pattern would have matched.
                if(!TextUtils.isEmpty(item) && Pattern.compile(item).matcher(text).find()) {
                    return item;
                }
            }
        } catch(Exception e) {
            LogUtils.warn(Separator.decode(new byte[0], 128), e.getMessage() + "");
            return null;
        }
        return null;
    }

    /**
     * curTag is not used in the body. Returns true only when this or an earlier call on the same
     * state already handled the load.
     */
    private static boolean handleAction(AtomicInteger interceptState, String tag, String curTag,
            WebView view, boolean isMainFrame) {
        if(view == null) {
            return false;
        }
        if(TextUtils.isEmpty(tag)) {
            return false;
        }
        if(interceptState == null) {
            return false;
        }
        // A state of 1 means the request was already handled.
        if(interceptState.get() == 1) {
            return true;
        }
        int action = -1;
        // Switching on the hash code and then checking equals is the usual form of a string
        // switch; equals guards against two strings sharing a hash. Any other tag leaves action at
        // -1.
        switch(tag.hashCode()) {
            case -284840886:
                if(tag.equals(Separator.decode(new byte[0], 186))) {
                    action = 1;
                }
                break;
            case 3181155:
                if(tag.equals(Separator.decode(new byte[0], 115))) {
                    action = 2;
                }
                break;
            case 93818879:
                if(tag.equals(Separator.decode(new byte[0], 239))) {
                    action = 0;
                }
                break;
            case 113101865:
                if(tag.equals(StringDecoder.decode(new byte[0], 194))) {
                    action = 3;
                }
                break;
            default:
                break;
        }
        // Actions 1, 2 and 3 are recognized but lead to the same false result as unknown tags;
        // only action 0 performs a click.
        if(action != 0) {
            return false;
        }
        // The state is set before the click so that re-entrant or later calls with the same state
        // return true without clicking again.
        interceptState.set(1);
        AdClickHandler.handleClick(view.getContext(), null, true, null);
        return true;
    }

    /**
     * Runs on EventReporter's executor; the model must be non-null, because its getters are called
     * inside the task.
     */
    public static void reportClick(AdModel model, String url, String tag) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                JSONObject param = new JSONObject();
                String temp1 = StringDecoder.decode(new byte[0], 215);
                param.putOpt(temp1, url);
                // The ad identifiers go into a nested object stored as a JSON string, not as a
                // nested object.
                JSONObject param1 = new JSONObject();
                String temp6 = StringDecoder.decode(new byte[0], 111);
                param1.put(temp6, model.getAdId());
                String temp7 = Separator.decode(new byte[0], 79);
                param1.put(temp7, model.getCreativeId());
                String temp8 = Separator.decode(new byte[0], 219);
                param1.put(temp8, model.getRequestId());
                String temp9 = StringDecoder.decode(new byte[0], 40);
                param1.put(temp9, AppUtils.getAdExtraString(model));
                String temp10 = Separator.decode(new byte[0], 166);
                param.putOpt(temp10, param1.toString());
                String temp5 = Separator.decode(new byte[0], 55);
                param.putOpt(temp5, tag);
                String temp2 = Separator.decode(new byte[0], 187);
                return AdReportData.create().setType(temp2).setIconUrl(model.getIconUrl()).setAuthor(param.toString());
            
            }
        }, Separator.decode(new byte[0], 48));
    }

    /**
     * Each call returns a new interceptor. It always passes the original response through and only
     * adds reports as a side effect.
     */
    public static com.bytedance.sdk.component.net.http.Interceptor2 createInterceptor() {
        return new Interceptor2() {
            @Override
            public HttpResponse intercept(Interceptor2.Chain chain) throws IOException {
                // The request proceeds first, so the headers and status code read below belong to
                // the real response.
                HttpResponse response = chain.proceed(chain.request());
                String temp2 = Separator.decode(new byte[0], 8);
                String reqHeader = response.getHeaderOrDefault(temp2, "");
                String jumpCode = response.getHeaderOrDefault(StringDecoder.decode(new byte[0], 149), "");
                String trace = response.getHeaderOrDefault(StringDecoder.decode(new byte[0], 208), "");
                // For this status code the body is read into a string, and then a report with the
                // body, the jump code header and the trace header is queued.
                if(response.getCode() == 8848) {
                    final String body = response.getBody().string();
                    String temp6 = StringDecoder.decode(new byte[0], 97);
                    EventReporter.getInstance().submitNamed(new TaskCallable() {
                        @Override
                        public TaskResult call() throws Exception {
                            JSONObject param = new JSONObject();
                            String temp4 = Separator.decode(new byte[0], 151);
                            param.putOpt(temp4, body);
                            String temp11 = Separator.decode(new byte[0], 69);
                            param.putOpt(temp11, jumpCode);
                            String temp3 = StringDecoder.decode(new byte[0], 180);
                            param.putOpt(temp3, trace);
                            String temp2 = Separator.decode(new byte[0], 82);
                            return AdReportData.create().setType(temp2).setAuthor(param.toString());
                        }
                    }, temp6);
                }
                String firstUrl = "";
                String lastUrl = "";
                int code = 0;
                try {
                    // Both header parses share one try block. A one-character header makes
                    // parseBracketed throw, so parseInt is skipped and code stays 0, which
                    // prevents the report below.
                    String[] parsedUrls = WebUrlInterceptor.parseBracketed(reqHeader);
                    // A header that splits into a single element leaves both URLs empty; with
                    // three elements the first and third are used and the middle one is ignored.
                    if(parsedUrls != null && parsedUrls.length > 1) {
                        firstUrl = parsedUrls[0];
                        lastUrl = parsedUrls[parsedUrls.length - 1];
                    }

                    code = Integer.parseInt(jumpCode);
                } catch(Exception e) {
                }
                final String matchedFirstUrl = firstUrl;
                final String matchedLastUrl = lastUrl;

                // A report needs a non-empty header and a jump code that parses to a non-zero
                // integer; a non-numeric header counts as 0.
                if(!TextUtils.isEmpty(reqHeader) && code != 0) {
                    // A block-pattern match on the first URL returns before reporting; an empty
                    // first URL matches only patterns that match empty text.
                    String tag = WebUrlInterceptor.matchPattern(matchedFirstUrl, WebUrlInterceptor.getBlockPatterns());

                    if(! TextUtils.isEmpty(tag)) {
                        return response;
                    }

                    String temp6 = Separator.decode(new byte[0], 151);
                    EventReporter.getInstance().submitNamed(new TaskCallable() {
                        @Override
                        public TaskResult call() throws Exception {
                            JSONObject param = new JSONObject();
                            param.putOpt(StringDecoder.decode(new byte[0], 151), reqHeader);
                            param.putOpt(Separator.decode(new byte[0], 91), jumpCode);
                            param.putOpt(Separator.decode(new byte[0], 251), matchedFirstUrl);
                            param.putOpt(StringDecoder.decode(new byte[0], 198), matchedLastUrl);
                            param.putOpt(StringDecoder.decode(new byte[0], 90), trace);
                            String temp1 = Separator.decode(new byte[0], 103);
                            return AdReportData.create().setType(temp1).setAuthor(param.toString());
                        }
                    }, temp6);
                }

                return response;
            }
        };
    }

    
    /**
     * Returns false when the request or its URL is null; otherwise it delegates with the URL's
     * string form.
     */
    public static boolean shouldInterceptRequest(WebView webView, AtomicInteger interceptState, AdInteractionController adInteraction, WebResourceRequest req, boolean param, boolean isFromRequest) {
        boolean result = false;
        if(req != null) {
            Uri uri = req.getUrl();
            if(uri != null) {
                result = shouldIntercept(webView, interceptState, adInteraction, uri.toString(), param, isFromRequest);
            }
        }
        return result;
    }

    
    /**
     * The result is true when no config is loaded yet or a report pattern matches. It is computed
     * synchronously and returned before the queued report runs.
     */
    public static boolean checkAndReport(AdInteractionController adInteraction, int code, String url) {
        String matchTag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.reportPatterns);
        boolean result = !WebUrlInterceptor.configLoaded || !TextUtils.isEmpty(matchTag);
        EventReporter.getInstance().submitNamed(new TaskCallable() {
            @Override
            public TaskResult call() throws Exception {
                // Any failure while building the report, including a null model, yields an empty
                // report instead of an exception on the executor.
                try {
                    JSONObject param = new JSONObject();
                    String temp4 = Separator.decode(new byte[0], 116);
                    param.putOpt(temp4, url);
                    String temp3 = StringDecoder.decode(new byte[0], 78);
                    param.putOpt(temp3, code);
                    String temp21 = Separator.decode(new byte[0], 36);
                    param.putOpt(temp21, result);
                    String temp11 = StringDecoder.decode(new byte[0], 102);
                    param.putOpt(temp11, WebUrlInterceptor.getConfigLoaded());
                    String temp10 = Separator.decode(new byte[0], 21);
                    param.putOpt(temp10, matchTag);
                    String temp101 = Separator.decode(new byte[0], 180);
                    param.putOpt(temp101,
                            AppUtils.getAdExtraString(adInteraction.getAdModel()));
                    String temp56 = StringDecoder.decode(new byte[0], 56);
                    return AdReportData.create().setType(temp56).setIconUrl(adInteraction.getAdModel().getIconUrl()).setAuthor(param.toString());
                } catch(Throwable throwable) {
                    return AdReportData.create();
                }
            }
            }, Separator.decode(new byte[0], 49));
        return result;
    }

    /**
     * Returns a non-empty tag when the URL should be intercepted in the given scene. Scenes other
     * than 1, 2 and 3 never intercept.
     */
    private static String getMatchTag(String url, int scene, boolean strict, boolean isFromRequest) {
        // enabled applies only to calls from resource requests whose URL starts with neither of
        // these two prefixes.
        boolean enabled = isFromRequest && !url.startsWith(StringDecoder.decode(new byte[0], 169))
                && !url.startsWith(Separator.decode(new byte[0], 156));
        switch(scene) {
        // Scene 1 consults only the fallback patterns, and only after a config has loaded.
        case 1:
            if(!WebUrlInterceptor.configLoaded) {
                return null;
            }
            return WebUrlInterceptor.findMatch(url, WebUrlInterceptor.fallbackPatterns);

        case 3:
            // In scene 3 the pattern path runs only when the check is not strict and a config has
            // loaded.
            if(!strict && WebUrlInterceptor.configLoaded) {
                if(enabled) {
                    return StringDecoder.decode(new byte[0], 95);
                }
                // Deeplink patterns take precedence over fallback patterns when both match.
                String tag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.deeplinkPatterns);
                if(! TextUtils.isEmpty(tag)) {
                    return tag;
                }
                tag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.fallbackPatterns);
                if(! TextUtils.isEmpty(tag)) {
                    return tag;
                }
                return null;
            }
            else {
                // Appending the boolean always gives a non-empty string, so a strict check or a
                // missing config in scene 3 always intercepts. For example, an unloaded config
                // appends "false".
                return new StringBuilder(Separator.decode(new byte[0], 135)).append(WebUrlInterceptor.configLoaded).toString();
            }

        case 2:
            // In scene 2 an unloaded config intercepts only for a strict check, using a fixed tag.
            if(!WebUrlInterceptor.configLoaded) {
                if(!strict) {
                    return null;
                } else {
                    return Separator.decode(new byte[0], 26);
                }
            }
            // Once loaded, an enabled request returns a fixed tag before any pattern is tried.
            if(enabled) {
                return Separator.decode(new byte[0], 157);
            }
            String tag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.deeplinkPatterns);
            if(! TextUtils.isEmpty(tag)) {
                return tag;
            }
            tag = WebUrlInterceptor.findMatch(url, WebUrlInterceptor.fallbackPatterns);
            if(! TextUtils.isEmpty(tag)) {
                return tag;
            }
            return null;
        default:
            return null;
        }
    }

    /**
     * Builds the same shape of report as reportClick under different keys and type; the model must
     * be non-null.
     */
    public static void reportDisplay(AdModel model, String url, String tag) {
        EventReporter.getInstance().submitNamed(new TaskCallable() {
        @Override
        public TaskResult call() throws Exception {
                JSONObject param = new JSONObject();
                String temp2 = StringDecoder.decode(new byte[0], 186);
                param.putOpt(temp2, url);
                JSONObject param1 = new JSONObject();
                String temp8 = Separator.decode(new byte[0], 254);
                param1.put(temp8, model.getAdId());
                String temp4 = Separator.decode(new byte[0], 208);
                param1.put(temp4, model.getCreativeId());
                String temp5 = Separator.decode(new byte[0], 216);
                param1.put(temp5, model.getRequestId());
                String temp6 = StringDecoder.decode(new byte[0], 143);
                param1.put(temp6, AppUtils.getAdExtraString(model));
                String temp42 = StringDecoder.decode(new byte[0], 25);
                param.putOpt(temp42, param1.toString());
                String temp41 = StringDecoder.decode(new byte[0], 125);
                param.putOpt(temp41, tag);
                String temp112 = Separator.decode(new byte[0], 153);
                return AdReportData.create().setType(temp112).setIconUrl(model.getIconUrl()).setAuthor(param.toString());
            }
    }, StringDecoder.decode(new byte[0], 136));
    }

    /**
     * Returns the live set; the shown code never reads it for matching.
     */
    public static Set<String> getTrackPatterns() {
        return WebUrlInterceptor.trackPatterns;
    }

    // Drops the first and last character before splitting.
    public static String[] parseBracketed(String str) {
        // Returns null for null or empty input. A single character throws, because substring(1, 0)
        // has its end before its start. For a header like "[x]" the split runs on "x".
        if(TextUtils.isEmpty(str)) {
            return null;
        }
        return str.substring(1, str.length() - 1).split(StringDecoder.decode(new byte[0], 36));
    }
}
