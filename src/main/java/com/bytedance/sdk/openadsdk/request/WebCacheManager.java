/*
 * Decides per ad whether to cache web resources, record URLs, or both, then sits between a WebView
 * and the network to fetch, copy and hand out page resources. The static create() builds a
 * CacheConfig from ad and app settings and returns a manager only when at least one feature is on
 * and the ad JSON has the two required fields. Each enabled feature becomes an interceptor (a
 * BaseEventLog) in the interceptors list; intercept(), handleResponse(), fetchResource() and
 * onUrlLoad() fan calls out to every entry in that list. fetchResource() downloads the resource,
 * copies its body into two in-memory streams, returns one to the WebView and passes the other to
 * each interceptor with a ResponseCallback. release() finishes and drops the interceptors, after
 * which intercept() returns responses unchanged.
 */
package com.bytedance.sdk.openadsdk.request;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.strings.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.thread.ThreadHelper;
import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.component.net.http.Headers2;
import com.bytedance.sdk.component.net.http.HttpResponse;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.http.Request2.RequestBuilder;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.http.HttpClientProvider;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.stacktrace.Sampler;
import com.bytedance.sdk.openadsdk.plugin.webview.BaseEventLog;
import com.bytedance.sdk.openadsdk.plugin.webview.UrlRecorder;
import com.bytedance.sdk.openadsdk.plugin.webview.WebResourceCacheHandler;
import com.bytedance.sdk.openadsdk.request.file.CacheFileUtils;
import com.bytedance.sdk.openadsdk.request.file.ZipUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class WebCacheManager implements CacheManager {

    /**
     * Counts managers built with a non-null config across the whole process; the constructor
     * increments it and nothing in this class decrements it.
     */
    public static final AtomicInteger instanceCount = new AtomicInteger(0);
    private List<BaseEventLog> interceptors = new ArrayList<>();
    private String cacheKey;
    private HashMap<String, HashMap<String, byte[]>> resourceCache = new HashMap<>();
    /**
     * Incremented by onUrlLoad() for each valid URL, including the initial call made by the
     * constructor with the invoker key.
     */
    public AtomicInteger pageLoadCount = new AtomicInteger(0);
    public final ExecutorService executor = ThreadHelper.getExecutorService();

    /**
     * With a null config nothing is set up: no interceptors, a null cacheKey and no count change.
     * Each interceptor is started before it is added to the list, so it is already running when
     * intercept() or onUrlLoad() reach it.
     */
    private WebCacheManager(CacheConfig config, String adId, String str, JSONObject jSONObject, String str2, String adInvoker) {
        if (config != null) {
            if (config.isCacheEnabled()) {
                WebResourceCacheHandler cacheHandler = new WebResourceCacheHandler(this, adId, str, jSONObject, str2, adInvoker);
                cacheHandler.start();
                interceptors.add(cacheHandler);
            }
            if (config.isRecordEnabled()) {
                UrlRecorder recorder = new UrlRecorder(this, adId, str, jSONObject, str2, adInvoker);
                recorder.start();
                interceptors.add(recorder);
            }
            this.cacheKey = adInvoker;
            instanceCount.incrementAndGet();
            // Reports the invoker key as the first load; if it is a valid URL this raises
            // pageLoadCount to 1 and notifies every interceptor through onError().
            onUrlLoad(null, this.cacheKey);
        }
    }

    public static String getCacheKey(WebCacheManager manager) {
        return manager.cacheKey;
    }

    /**
     * Each interceptor gets finish() before the list is cleared, so later fetchResource() calls
     * find no interceptor that can handle the content and return null.
     */
    public void release() {
        if (!this.interceptors.isEmpty()) {
            for (BaseEventLog interceptor : this.interceptors) {
                interceptor.finish();
            }
        }
        this.interceptors.clear();
    }

    @Override
    public AtomicInteger getPageLoadCount() {
        return this.pageLoadCount;
    }

    /**
     * Returns the WebView's own response unless the request method matches the decoded constant.
     * In sync mode 1 the resource is fetched on the calling thread and, when the fetch succeeds,
     * the fetched copy gets an extra header and replaces the WebView's response; otherwise the
     * fetch runs on the executor and only the interceptors see its result.
     */
    public WebResourceResponse handleResponse(WebView webView, final WebRequest webRequest, WebResourceResponse webResourceResponse) {
        if (webRequest == null) {
            return webResourceResponse;
        }
        String method = webRequest.getMethod();
        if (method == null) {
            return webResourceResponse;
        }
        if (TextUtils.equals(method, app.util.strings.codec.core.StringDecoder.decode(new byte[0], 198))) {
            // Sync mode blocks the caller on the network request made in requestResponse(); any
            // other mode hands the work to execute() and returns at once.
            if (AppContextHolder.getInstance().getSyncMode() == 1) {
                WebResourceResponse fetchResource = fetchResource(AppContextHolder.getContext(), this.cacheKey, webRequest);
                if (fetchResource != null) {
                    fetchResource.getResponseHeaders().put(StringDecoder.decode(new byte[0], 186), app.util.strings.codec.core.StringDecoder.decode(new byte[0], 117));
                    return fetchResource;
                }
            } else {
                execute(new Runnable() {
                    @Override
                    public void run() {
                        fetchResource(AppContextHolder.getContext(), WebCacheManager.this.cacheKey, webRequest);
                    }
                });
            }
        }
        return webResourceResponse;
    }

    @Override
    public HashMap<String, HashMap<String, byte[]>> getResourceCache() {
        return this.resourceCache;
    }

    /**
     * Caching needs ad type 1, video cache mode 1, network permission and isEnabled(); recording
     * needs a sampling hit, video cache mode 1 and isEnabled(), but not network.
     */
    public static CacheConfig createConfig(AdModel adModel, Context context) {
        boolean z = false;
        boolean z2 = adModel.getAdType() == 1;
        // The exposure rate is divided by 100 before sampling, so an ad rate of 25 is passed to
        // Sampler.shouldSample as 0.25.
        boolean isExposed = Sampler.shouldSample(((float) adModel.getExposureRate()) / 100.0f, false);
        int videoCacheMode = AppContextHolder.getInstance().getVideoCacheMode();
        boolean z3 = videoCacheMode == 1;
        int limitMode = AppContextHolder.getInstance().getNetworkLimitMode();
        boolean z4 = limitMode == 1;
        boolean isAvailable = NetworkUtils.isNetworkAvailable(context);
        int networkAllowed;
        // Network is refused only when limit mode 1 is set and the device has no network; with
        // limit mode 0 caching proceeds even offline.
        if (z4 && !isAvailable) {
            networkAllowed = 0;
        } else {
            networkAllowed = 1;
        }
        boolean isEnabled = isEnabled();
        boolean z5 = z2 && z3 && networkAllowed != 0 && isEnabled;
        if (isExposed && z3 && isEnabled) {
            z = true;
        }
        CacheConfig cacheConfig = new CacheConfig();
        cacheConfig.setCacheEnabled(z5);
        cacheConfig.setRecordEnabled(z);
        return cacheConfig;
    }

    /**
     * Builds the plugin directory's absolute path, a separator and a decoded folder name;
     * clearExpiredCache() resolves the same path.
     */
    public static String getCacheDir(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append(PluginFileProvider.getPluginDir(context).getAbsolutePath());
        sb.append(File.separator);
        return MiscHelper.appendDecodedOnly(new byte[0], 85, sb);
    }

    /**
     * Returns null when neither feature is enabled, when the ad has no raw JSON, or when either
     * required JSON field is missing or empty; optString yields an empty string for a missing key,
     * so a missing key and an empty value are treated alike.
     */
    public static WebCacheManager create(Context context, AdModel adModel, String adInvoker) {
        CacheConfig createConfig = createConfig(adModel, context);
        if (!createConfig.isCacheEnabled() && !createConfig.isRecordEnabled()) {
            return null;
        }
        JSONObject jsonObject = adModel.getRawJsonObject();
        if (jsonObject == null) {
            return null;
        }
        String optString = jsonObject.optString(app.util.strings.codec.core.StringDecoder.decode(new byte[0], 101));
        if (TextUtils.isEmpty(optString)) {
            return null;
        }
        String optString2 = jsonObject.optString(app.util.strings.codec.core.StringDecoder.decode(new byte[0], 13));
        if (TextUtils.isEmpty(optString2)) {
            return null;
        }
        return new WebCacheManager(createConfig, optString, optString2, jsonObject, adModel.getRawJson(), adInvoker);
    }

    /**
     * The loop calls injectScript() on every interceptor with no early exit, so each can inject
     * even after another has returned true; only if at least one returned true does the request go
     * on to handleResponse().
     */
    public WebResourceResponse intercept(WebView webView, WebRequest webRequest, WebResourceResponse webResourceResponse) {
        boolean changed = false;
        for (BaseEventLog interceptor : this.interceptors) {
            if (interceptor.injectScript(webView)) {
                changed = true;
            }
        }
        return !changed ? webResourceResponse : handleResponse(webView, webRequest, webResourceResponse);
    }

    /**
     * Each task holds the executor's monitor while it runs, so tasks that lock the same executor
     * object run one at a time; a Throwable is logged instead of reaching the executor.
     */
    @Override
    public void execute(final Runnable runnable) {
        this.executor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (WebCacheManager.this.executor) {
                    try {
                        runnable.run();
                    } catch (Throwable th) {
                        LogUtils.printStackTrace(th);
                    }
                }
            }
        });
    }

    /**
     * Returns null when the download fails, gives no status 200, has no response, or when no
     * interceptor accepts the content type. Otherwise the first body copy goes back to the caller
     * and the second is given to each interceptor's handleRequest() with its own ResponseCallback.
     */
    public WebResourceResponse fetchResource(Context context, String adInvoker, WebRequest webRequest) {
        Pair requestResponse = requestResponse(webRequest);
        WebResourceResponse webResourceResponse = null;
        if (requestResponse != null) {
            WebResourceResponse webResourceResponse2 = (WebResourceResponse) requestResponse.first;
            if (webResourceResponse2 == null) {
                return null;
            }
            boolean canHandle = false;
            // Every interceptor is asked without stopping at the first match; one acceptance is
            // enough, and all interceptors then receive the request.
            for (BaseEventLog interceptor : this.interceptors) {
                if (interceptor.canHandle((ContentType) requestResponse.second)) {
                    canHandle = true;
                }
            }
            if (!canHandle) {
                return null;
            }
            Pair<WebResourceResponse, WebResourceResponse> duplicateResponse = duplicateResponse(webResourceResponse2);
            if (duplicateResponse == null) {
                return null;
            }
            for (BaseEventLog interceptor2 : this.interceptors) {
                interceptor2.handleRequest(webRequest, (WebResourceResponse) ((Pair) duplicateResponse).second, (ContentType) requestResponse.second, new ResponseCallback(this, interceptor2, context, adInvoker, webRequest, duplicateResponse, requestResponse));
            }
            // The caller gets the first copy because the second is already handed to the
            // interceptors, so the two readers never share a stream.
            webResourceResponse = (WebResourceResponse) ((Pair) duplicateResponse).first;
        }
        return webResourceResponse;
    }

    /**
     * Does nothing unless this interceptor accepts the content type; dispatch mode 1 selects
     * handleResourceResponse(), any other mode handleResponse(), with the same arguments.
     */
    public void dispatchResult(Context context, String str, WebRequest webRequest, WebResourceResponse webResourceResponse, ContentType contentType, Map<String, Object> map, BaseEventLog webEventLog) {
        if (webEventLog.canHandle(contentType)) {
            AppContextHolder.getInstance().getDispatchMode();
            if (AppContextHolder.getInstance().getDispatchMode() == 1) {
                webEventLog.handleResourceResponse(context, str, webRequest, webResourceResponse, contentType, map);
            } else {
                webEventLog.handleResponse(context, str, webRequest, webResourceResponse, contentType, map);
            }
        }
    }

    /**
     * Reads the whole original body into memory once and wraps the bytes in two separate
     * ByteArrayInputStreams, so each copy can be read from the start by itself. A copy count of -1
     * or an exception leaves both streams null, and each is then replaced by an empty stream, so
     * the copies keep the original status and headers but have no body.
     */
    private Pair<WebResourceResponse, WebResourceResponse> duplicateResponse(WebResourceResponse webResourceResponse) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        InputStream byteArrayInputStream = null;
        InputStream inputStream;
        try {
            // The original stream is used up by this copy, so the original response must not be
            // read again after this call.
            if (ZipUtils.copyStreamCount(webResourceResponse.getData(), byteArrayOutputStream) != -1) {
                byteArrayInputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
            } else {
                inputStream = null;
                byteArrayInputStream = null;
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            try {
                byteArrayOutputStream.close();
            } catch (Throwable th) {
                LogUtils.printStackTrace(th);
            }
            inputStream = null;
        }
        if (isEnabled()) {
            final WebResourceResponse response = new WebResourceResponse(webResourceResponse.getMimeType(), webResourceResponse.getEncoding(), webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase(), webResourceResponse.getResponseHeaders(), byteArrayInputStream != null ? byteArrayInputStream : new ByteArrayInputStream(new byte[0]));
            WebResourceResponse webResourceResponse2 = new WebResourceResponse(webResourceResponse.getMimeType(), webResourceResponse.getEncoding(), webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase(), webResourceResponse.getResponseHeaders(), inputStream != null ? inputStream : new ByteArrayInputStream(new byte[0]));
            return new Pair<>(response, webResourceResponse2);
        }
        return null;
    }

    /**
     * Replays the WebView request's headers and URL through the shared HTTP client and blocks
     * until the call returns. Only status 200 yields a pair of response and parsed content type;
     * any other code returns null, as does any Throwable after it is logged.
     */
    private Pair<WebResourceResponse, ContentType> requestResponse(WebRequest webRequest) {
        if (!isEnabled()) {
            return null;
        }
        if (webRequest == null) {
            return null;
        }
        try {
            RequestConfig config = HttpClientProvider.getInstance().getClient().getRequestConfig();
            Pair<WebResourceResponse, ContentType> pair = null;
            RequestBuilder builder = new RequestBuilder();
            Map<String, String> headers = webRequest.getHeaders();
            if (headers != null) {
                for (String str : headers.keySet()) {
                    builder.addHeader(str, headers.get(str));
                }
            }
            builder.url(webRequest.getUrl().toString());
            HttpResponse execute = config.newCall(builder.build()).execute();
            int code = execute.getCode();
            if (code == 200) {
                HashMap hashMap = new HashMap();
                Headers2 headers2 = execute.getHeaders();
                if (headers2 != null) {
                    // Headers are flattened into a single map, so when a header name repeats, the
                    // later value replaces the earlier one.
                    for (int i = 0; i < headers2.size(); i++) {
                        hashMap.put(headers2.name(i), headers2.value(i));
                    }
                }
                // The body stream is left open and unread here; duplicateResponse() consumes it
                // later.
                InputStream byteStream = execute.getBody().byteStream();
                ContentType parseContentType = parseContentType(hashMap);
                // The MIME type is built from the parsed type, a decoded separator and the
                // subtype; a missing charset gives a null encoding rather than a default.
                WebResourceResponse webResourceResponse = new WebResourceResponse(new StringBuilder().append(parseContentType.type()).append(app.util.strings.codec.core.StringDecoder.decode(new byte[0], 223)).append(parseContentType.subtype()).toString(), parseContentType.charset() == null ? null : parseContentType.charset().toString(), code, getStatusText(code), hashMap, byteStream);
                pair = new Pair<>(webResourceResponse, parseContentType);
            }
            return pair;
        } catch (Throwable th) {
            LogUtils.printStackTrace(th);
            return null;
        }
    }

    /**
     * Looks up the content type under several decoded header names in order and falls back to a
     * decoded default when the map is null or no value is found, so ContentType.parse always
     * receives a non-empty string.
     */
    private ContentType parseContentType(Map<String, String> map) {
        String str = null;
        if (map != null) {
            if (map.containsKey(app.util.strings.codec.core.StringDecoder.decode(new byte[0], 133))) {
                str = map.get(StringDecoder.decode(new byte[0], 79));
            } else if (map.containsKey(app.util.strings.codec.core.StringDecoder.decode(new byte[0], 204))) {
                str = map.get(StringDecoder.decode(new byte[0], 18));
            } else if (map.containsKey(app.util.strings.codec.core.StringDecoder.decode(new byte[0], 204))) {
                str = map.get(StringDecoder.decode(new byte[0], 69));
            }
        }
        if (TextUtils.isEmpty(str)) {
            str = StringDecoder.decode(new byte[0], 245);
        }
        return ContentType.parse(str);
    }

    /**
     * Deletes the whole cache directory once it exists and was last modified more than 3000 ms
     * ago; the exists() check covers a missing directory, whose lastModified() of 0 would
     * otherwise always pass the age test. Failures are logged, not thrown.
     */
    public static void clearExpiredCache(Context context) {
        if (!isEnabled()) {
            return;
        }
        try {
            File file = new File(getCacheDir(context));
            if (System.currentTimeMillis() - file.lastModified() > 3000 && file.exists()) {
                CacheFileUtils.deleteFiles(getCacheDir(context));
            }
        } catch (Throwable th) {
            LogUtils.printStackTrace(th);
        }
    }

    /**
     * Returns a constant true, so every isEnabled() check in this class passes.
     */
    public static boolean isEnabled() {
        return true;
    }

    /**
     * Maps the listed HTTP status codes to decoded reason phrases; any code not listed yields an
     * empty string. In this class it is called only for status 200.
     */
    private String getStatusText(int statusCode) {
        switch (statusCode) {
            case 100:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 50);
            case 101:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 1);
            case 200:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 70);
            case 201:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 8);
            case 202:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 208);
            case 203:
                return StringDecoder.decode(new byte[0], 151);
            case 204:
                return StringDecoder.decode(new byte[0], 132);
            case 205:
                return StringDecoder.decode(new byte[0], 240);
            case 206:
                return StringDecoder.decode(new byte[0], 165);
            case 400:
                return StringDecoder.decode(new byte[0], 106);
            case 401:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 203);
            case 402:
                return StringDecoder.decode(new byte[0], 53);
            case 403:
                return StringDecoder.decode(new byte[0], 72);
            case 404:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 216);
            case 405:
                return StringDecoder.decode(new byte[0], 197);
            case 406:
                return StringDecoder.decode(new byte[0], 225);
            case 407:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 249);
            case 408:
                return StringDecoder.decode(new byte[0], 214);
            case 409:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 44);
            case 410:
                return StringDecoder.decode(new byte[0], 62);
            case 411:
                return StringDecoder.decode(new byte[0], 23);
            case 412:
                return StringDecoder.decode(new byte[0], 244);
            case 413:
                return StringDecoder.decode(new byte[0], 136);
            case 414:
                return StringDecoder.decode(new byte[0], 228);
            case 415:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 56);
            case 416:
                return StringDecoder.decode(new byte[0], 4);
            case 417:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 145);
            case 500:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 197);
            case 501:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 197);
            case 502:
                return StringDecoder.decode(new byte[0], 210);
            case 503:
                return StringDecoder.decode(new byte[0], 249);
            case 504:
                return StringDecoder.decode(new byte[0], 152);
            case 505:
                return app.util.strings.codec.core.StringDecoder.decode(new byte[0], 241);
            default:
                return "";
        }
    }

    /**
     * Ignores strings that are not valid URLs; for a valid one it counts a page load and passes
     * the URL to every interceptor's onError(). The WebView argument is not used.
     */
    public void onUrlLoad(WebView webView, String str) {
        if (NetworkUtils.isValidUrl(str)) {
            this.pageLoadCount.incrementAndGet();
            this.pageLoadCount.get();
            for (BaseEventLog onError : this.interceptors) {
                onError.onError(str);
            }
        }
    }
}
