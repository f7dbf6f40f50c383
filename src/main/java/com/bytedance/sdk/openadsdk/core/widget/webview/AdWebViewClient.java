/*
 * Supplies the WebView callbacks for ad pages: it filters and rewrites resource requests, routes
 * navigations to deep links or external apps, and turns load, HTTP and SSL failures into error
 * info on an optional PageStateTracker. Resource requests pass through a fixed chain: a
 * plugin-directory escape check, the optional WebCacheManager, WebUrlInterceptor blocking, then
 * WebResourceCache matching. Navigations go through reportSuspiciousUrl, the same blocking rules,
 * a single-scheme handler, a bridge-gated deep-link path and finally an intent launch for URLs
 * that NetworkUtils rejects. Blocking depends on lastActionTime, which recordActionTime writes and
 * isRecentlyActive reads with a one-second window, and on the pendingLoads counter passed to the
 * interceptor.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.textcodec.strings.runtime.StringDecoder;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewPool;
import com.bytedance.sdk.component.utils.ActivityStarter;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.api.plugin.PluginFileProvider;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.LogHelper;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.ResourceStore;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlInterceptor;
import com.bytedance.sdk.openadsdk.core.interaction.AdBinderFactory;
import com.bytedance.sdk.openadsdk.core.interaction.binder.AdInteractionBinder;
import com.bytedance.sdk.openadsdk.core.fc.action.BaseAdController;
import com.bytedance.sdk.openadsdk.core.fc.m.event.AdEventSender;
import com.bytedance.sdk.openadsdk.core.device.AdRequestParams;
import com.bytedance.sdk.openadsdk.core.device.AppUtils;
import com.bytedance.sdk.openadsdk.core.device.WebResourceCache;
import com.bytedance.sdk.openadsdk.core.device.WebUtils;
import com.bytedance.sdk.openadsdk.core.nativeexpress.NativeExpressWebViewClient;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.events.EventReporter;
import com.bytedance.sdk.openadsdk.core.events.PageStateTracker;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.request.WebCacheManager;
import com.bytedance.sdk.openadsdk.request.WebRequest;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import textcodec.runtime.strings.decode.internal.TextDecoder;

/**
 * 广告自定义WebViewClient，实现基础方法
 */
public class AdWebViewClient extends WebViewClient implements SSWebView.PageVisibilityListener {

    /**
     * Only the five-argument constructor sets this. When it is null, both shouldInterceptRequest
     * overloads skip the intercept step and shouldOverrideUrlLoading skips onUrlLoad.
     */
    private WebCacheManager resourceInterceptor;
    public final AdInteractionController material;
    public final Context context;
    public final String pageTag;
    public PageStateTracker webViewListener;
    /**
     * When true, onPageFinished loads a script URL built from the settings JS config and pageTag
     * after each finished page.
     */
    public boolean injectScriptEnabled = true;
    /**
     * When true, onPageStarted reapplies a hardware-accelerated WebViewConfigurator to the WebView
     * at the start of each page load.
     */
    public boolean preloadEnabled = true;
    /**
     * Counter handed to WebUrlInterceptor on every block decision; this class itself never reads
     * or changes it.
     */
    public volatile AtomicInteger pendingLoads = new AtomicInteger(0);
    /**
     * Filled once by the static block below. getDownloadSuffix compares the dot-prefixed,
     * lower-cased suffix of a URL against these entries.
     */
    private static final HashSet<String> fileSuffixes = new HashSet<>();

    static {
        fileSuffixes.add(StringDecoder.decode(new byte[]{}, 167));
        fileSuffixes.add(TextDecoder.decode(new byte[]{}, 78));
        fileSuffixes.add(TextDecoder.decode(new byte[]{}, 105));
        fileSuffixes.add(TextDecoder.decode(new byte[]{}, 0));
        fileSuffixes.add(StringDecoder.decode(new byte[]{}, 73));
        fileSuffixes.add(StringDecoder.decode(new byte[]{}, 28));
    }
    /**
     * Starts at -1, so isRecentlyActive reports false until recordActionTime has run.
     */
    private long lastActionTime = -1;   // 上次交互时间
    /**
     * Set by enableTimestamp and never cleared. Once it is true, recordActionTime records user
     * actions too.
     */
    private boolean forceTimestamp = false;

    public AdWebViewClient(Context context, AdInteractionController material, String pageTag) {
        this.context = context;
        this.material = material;
        this.pageTag = pageTag;
    }

    public AdWebViewClient(Context context, AdInteractionController material, String pageTag, PageStateTracker webViewListener) {
        this.context = context;
        this.material = material;
        this.pageTag = pageTag;
        this.webViewListener = webViewListener;
    }


    public AdWebViewClient(Context context, AdInteractionController material, String pageTag, PageStateTracker webViewListener, WebCacheManager resourceInterceptor) {
        this.context = context;
        this.material = material;
        this.pageTag = pageTag;
        this.webViewListener = webViewListener;
        this.resourceInterceptor = resourceInterceptor;
    }

    /**
     * 获取下载文件后缀
     */
    private static String getDownloadSuffix(String str) {
        if (str == null) {
            return null;
        }
        // 46 is the character code of '.', so this finds the last dot. For "file.ext", searchStart
        // is 4 and the substring is ".ext", with the dot kept.
        int searchStart = str.lastIndexOf(46);
        // A missing dot, or a dot in the last position as in "name.", yields null because there is
        // no suffix to test.
        if (searchStart < 0 || searchStart == str.length() - 1 || (str = str.substring(searchStart)) == null) {
            return null;
        }
        // The candidate is lower-cased before lookup, so matching ignores case on the URL side.
        // Suffixes not in the set give null, which callers pass straight on to setErrorInfo.
        if (!fileSuffixes.contains(str.toLowerCase(Locale.getDefault()))) {
            return null;
        }
        // The result is a fixed prefix followed by the suffix, dot included.
        return new StringBuilder(TextDecoder.decode(new byte[]{}, 197)).append(str).toString();
    }

    /**
     * 判断uri指向的文件是否位于sdk plugin目录之外，防止目录穿越
     *
     * @param uri 传入的uri路径
     * @return （true： 文件存在且不在plugin目录下，反之false）
     */
    private boolean isExternalFile(Uri uri) {
        File headPath = PluginFileProvider.getPluginDir(AppContextHolder.getContext());
        try {
            //无法取得路径时为false
            if (uri == null || uri.getLastPathSegment() == null) {
                return false;
            }
            // Only the last path segment is joined to the plugin directory. The result is then
            // canonicalised so that "." and ".." and symbolic links are resolved before the prefix
            // test.
            File tailPath = new File(headPath, uri.getLastPathSegment()).getCanonicalFile();
            // True only for an existing file whose canonical path is not under the plugin
            // directory plus separator. For example, a last segment of ".." resolves to the plugin
            // directory's parent, which exists and fails the prefix test, so the request is
            // answered with an empty response.
            return tailPath.exists() && !tailPath.getPath().startsWith(headPath.getCanonicalPath() + File.separator);
        } catch (Exception e) {
            // Any failure while resolving the path falls through to false, letting the request
            // continue.
            LogUtils.logException(e);
        }
        return false;
    }

    /**
     * 通知可见性变化
     */
    @Override
    public void setPageVisible(boolean isVisible) {
        // Only forwards the visibility; with a null controller the change is dropped.
        if (material != null) {
            material.onVisibilityChanged(isVisible);
        }
    }

    /**
     * After this call, every later recordActionTime call updates lastActionTime, including calls
     * for user actions.
     */
    public void enableTimestamp() {
        forceTimestamp = true;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    /*页面加载完成*/
    @Override
    public void onPageFinished(WebView webView, String url) {
        // The listener is told first, before the script injection and before the base callback.
        if (webViewListener != null) {
            webViewListener.onPageFinished(webView);
        }
        //注入js
        if (webView != null && injectScriptEnabled) {
            try {
                // Any failure while reading settings or building the URL is swallowed, so
                // page-finished handling still reaches super.
                String injectJs = WebViewConfigurator.buildJsUrl(AppContextHolder.getSettings().getJsConfig().getMessage(),pageTag);
                // An empty script URL means nothing is loaded.
                if (!TextUtils.isEmpty(injectJs)) {
                    WebViewUtils.loadUrl(webView, injectJs);
                }
            } catch (Throwable e) {
            }
        }
        super.onPageFinished(webView, url);
    }

    /*页面开始加载*/
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        if (webViewListener != null) {
            webViewListener.onPageStarted(webView, url, favicon);
        }
        // This runs on every page start, not once per WebView, so each new page load reapplies
        // these settings.
        if (preloadEnabled) {
            WebViewConfigurator.create(context).setHardwareAccelerated(true).apply(webView);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int i, String str, String str2) {
        // Legacy error callback. The code, description and failing URL are passed through,
        // together with the download suffix derived from the failing URL, or null.
        super.onReceivedError(webView, i, str, str2);
        if (webViewListener != null) {
            webViewListener.setErrorInfo(i, str, str2, getDownloadSuffix(str2));
        }
    }

    @TargetApi(21)
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        // Reports only when both a listener and a response exist. The reason phrase is
        // concatenated with "", so a null phrase reaches the listener as the text "null".
        if (!(webViewListener == null || webResourceResponse == null)) {
            Uri url = webResourceRequest.getUrl();
            String url2 = url != null ? url.toString() : "";
            Map requestHeaders = webResourceRequest.getRequestHeaders();
            String str = "";
            // The fourth value comes from one of two request headers, checked in this order, and
            // stays empty when neither is present.
            if (requestHeaders.containsKey(StringDecoder.decode(new byte[]{}, 92))) {
                str = (String) requestHeaders.get(StringDecoder.decode(new byte[]{}, 165));
            } else if (requestHeaders.containsKey(StringDecoder.decode(new byte[]{}, 50))) {
                str = (String) requestHeaders.get(TextDecoder.decode(new byte[]{}, 239));
            }
            webViewListener.setErrorInfo(webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase() + "", url2, str);
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Cancelling the handler stops the load instead of proceeding past the certificate error.
        // A handler that throws is ignored.
        if (sslErrorHandler != null) {
            try {
                sslErrorHandler.cancel();
            } catch (Throwable th) {
            }
        }
        if (webViewListener != null) {
            // The defaults (code 0, a fixed message, a null URL) are kept when no SslError is
            // given or reading it throws. In that case the suffix is null too.
            int i = 0;
            String str = TextDecoder.decode(new byte[]{}, 106);
            String str2 = null;
            if (sslError != null) {
                try {
                    i = sslError.getPrimaryError();
                    // The message is a fixed prefix followed by the SslError's string form.
                    str = new StringBuilder(StringDecoder.decode(new byte[]{}, 70)).append(sslError).toString();
                    str2 = sslError.getUrl();
                } catch (Throwable th2) {
                }
            }
            webViewListener.setErrorInfo(i, str, str2, getDownloadSuffix(str2));
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        // RenderProcessGoneDetail exists only from API 26, so older levels defer to the base
        // class.
        if (Build.VERSION.SDK_INT < 26) {
            return super.onRenderProcessGone(view, detail);
        } else if (!detail.didCrash()) {
            LogUtils.info(TextDecoder.decode(new byte[]{}, 137), TextDecoder.decode(new byte[]{}, 158));
            if (view != null) {
                ViewGroup viewGroup = (ViewGroup) view.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(view);
                }
                view.destroy();
                WebViewPool.getInstance().clearPools();
            }
            // Returning true tells the system the app has handled the loss, so the app process
            // keeps running. The destroyed WebView must not be used afterwards.
            return true;
        } else {
            LogUtils.info(StringDecoder.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 45));
            if (view != null) {
                ViewGroup viewGroup2 = (ViewGroup) view.getParent();
                if (viewGroup2 != null) {
                    viewGroup2.removeView(view);
                }
                view.destroy();
                WebViewPool.getInstance().clearPools();
            }
            return true;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        List<ResourceStore.ResourceBundle> resourceBundles;
        //拦截path异常文件
        if (webResourceRequest != null && isExternalFile(webResourceRequest.getUrl())) {
            return new WebResourceResponse("", "", null);
        }
        WebResourceResponse res = super.shouldInterceptRequest(view, webResourceRequest);
        // The cache manager may replace the default response. It runs even if the request is
        // blocked just after.
        if (resourceInterceptor != null) {
            WebRequest request = new WebRequest(webResourceRequest, null);
            res = resourceInterceptor.intercept(view, request, res);
        }
        // Blocking wins over any response produced so far and returns an empty response.
        if (shouldBlockRequest(view, webResourceRequest)) {
            return new WebResourceResponse("", "", null);
        }

        // When cached bundles match the URL, WebResourceCache builds the response from the current
        // one. It also receives the listener's resource infos when a listener exists.
        resourceBundles = WebResourceCache.getInstance().matchResources(webResourceRequest.getUrl().toString());
        if (resourceBundles != null && !resourceBundles.isEmpty()) {
            return WebResourceCache.getInstance().interceptRequest(res,webResourceRequest.getUrl().toString(),resourceBundles
                    ,webViewListener!=null?webViewListener.getResourceInfos():null);
        }
        return res;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // Reporting happens before blocking, so suspicious URLs are reported even when the
        // navigation is then refused.
        reportSuspiciousUrl(str);
        try {
            // Returning true consumes the navigation, so the WebView does not load it.
            if(shouldBlockUrl(webView, str)) return true;
            if (resourceInterceptor != null) {
                resourceInterceptor.onUrlLoad(webView,str);
            }
            Uri parse = Uri.parse(str);
            // The scheme is lower-cased for comparison. A URL without a scheme throws here and
            // ends in the catch block below.
            String scheme = parse.getScheme().toLowerCase();
            // URLs with this one scheme are handed to WebUtils.handleUri and are never loaded.
            if (TextDecoder.decode(new byte[]{}, 91).equals(scheme)) {
                WebUtils.handleUri(parse, material);
                return true;
            }
            // The bridge function, called with type 15 and the parsed Uri as parameter 0, decides
            // whether the deep-link path is tried. Without a bridge, or with a false result, the
            // URL goes on to the intent check.
            if (AdSdkManager.getInstance().getBridgeFunction() != null && ((Boolean) AdSdkManager.getInstance().getBridgeFunction().apply(RequestBuilder.create().setType(15).setResultType(Boolean.class).put(0, new AdRequestParams().with(StringDecoder.decode(new byte[]{}, 163), parse)).build())).booleanValue()) {
                boolean label_checkLogUrl = false;
                if (material != null && material.getAdModel() != null) {
                    // If deep-link mode is not 1 and AdEventSender recognises the URL as a deep
                    // link, a freshly built binder for the ad handles it with its dialog enabled.
                    // Otherwise AdEventSender.handleDeepLink decides, and its result says whether
                    // the navigation is consumed.
                    label_checkLogUrl = AppContextHolder.getSettings().getDeepLinkMode() != 1;
                    if (AdEventSender.isDeepLinkUrl(str) && label_checkLogUrl) {
                        AdModel deep_md = material.getAdModel();
                        AdInteractionBinder deep_lis = AdBinderFactory.create(context, deep_md, material.getTag(), true);
                        if (deep_lis instanceof BaseAdController) {
                            ((BaseAdController) deep_lis).setShowDialog(true);
                        }
                        deep_lis.loadAd(deep_md, false);
                        label_checkLogUrl = true;
                    } else {
                        label_checkLogUrl = AdEventSender.handleDeepLink(parse, material.getAdModel(), context, material.getTag(), hashCode());
                    }
                }
                // This cache flag is set whenever the bridge accepts the URL, whether or not the
                // deep link was handled.
                LogHelper.getCache().put(TextDecoder.decode(new byte[]{73, 49, 65, 78, 98, 65, 86, 86, 73, 43, 71, 118, 112, 77, 107, 103, 67, 83, 81, 106, 54, 119, 84, 115, 75, 121, 67, 51, 122, 70, 47, 117, 112, 85, 82, 105, 10}, 189), true);
                // An unhandled deep link falls through, so the same URL can still be opened by
                // intent below.
                if (label_checkLogUrl) {
                    return true;
                }
            }
            // Only URLs that NetworkUtils rejects, and only when an ad model is present, are
            // launched as external intents; valid URLs stay in the WebView.
            if (!NetworkUtils.isValidUrl(str) && material != null && material.getAdModel() != null) {
                String nowReferer = material.getTag();
                AdModel ad_md = material.getAdModel();
                Intent it = new Intent(StringDecoder.decode(new byte[]{}, 198));
                it.setData(parse);
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs
                // in order to start an Activity.
                it.addFlags(268435456);
                AdEventReporter.sendEventWithStrings(ad_md, nowReferer, TextDecoder.decode(new byte[]{}, 109), scheme);
                // When package queries are not restricted, the intent is started only if something
                // resolves it, and success or failure is reported from the callback. If nothing
                // resolves it, a pair of failure events is sent instead.
                if (!AppUtils.isQueryRestricted(context)) {
                    if (AppUtils.canResolveIntent(context, it)) {
                        ActivityStarter.startActivity(context, it, new ActivityStarter.Callback() {
                            @Override
                            public void onFailure(Throwable e) {
                                AdEventReporter.reportThrowable(ad_md, nowReferer, StringDecoder.decode(new byte[]{}, 37), e);
                                AdEventReporter.reportThrowable(ad_md, nowReferer, StringDecoder.decode(new byte[]{}, 131), e);
                            }

                            @Override
                            public void onSuccess() {
                                AdEventReporter.reportThrowable(ad_md, nowReferer, StringDecoder.decode(new byte[]{}, 42), (Throwable) null);
                                AdEventReporter.reportThrowable(ad_md, nowReferer, TextDecoder.decode(new byte[]{}, 44), (Throwable) null);

                            }
                        }, TextUtils.equals(TextDecoder.decode(new byte[]{}, 230), TextDecoder.decode(new byte[]{}, 165)));
                        // Queued right after the start request, independently of the callback
                        // outcome.
                        EventReporter.getInstance().reportAsync(ad_md, nowReferer, true);
                    } else {
                        AdEventReporter.reportThrowable(ad_md, nowReferer, TextDecoder.decode(new byte[]{51, 75, 122, 120, 107, 43, 117, 119, 122, 66, 74, 65, 81, 67, 51, 83, 43, 57, 106, 87, 74, 77, 65, 61, 10}, 230), (Throwable) null);
                        AdEventReporter.reportThrowable(ad_md, nowReferer, TextDecoder.decode(new byte[]{122, 114, 55, 106, 105, 117, 101, 56, 51, 104, 108, 81, 85, 103, 118, 78, 52, 56, 106, 68, 79, 79, 99, 78, 121, 115, 53, 113, 67, 74, 77, 57, 101, 65, 61, 61, 10}, 241), (Throwable) null);
                    }
                } else {
                    // When queries are restricted, resolution cannot be checked up front, so the
                    // launch is attempted directly and failures are caught here.
                    try {
                        startIntentSafely(context, it);
                        AdEventReporter.reportThrowable(ad_md, nowReferer, StringDecoder.decode(new byte[]{}, 53), (Throwable) null);
                        AdEventReporter.reportThrowable(ad_md, nowReferer, TextDecoder.decode(new byte[]{79, 107, 111, 88, 102, 104, 78, 73, 75, 117, 50, 107, 112, 118, 56, 53, 65, 106, 48, 56, 121, 67, 51, 71, 70, 121, 50, 88, 53, 72, 102, 89, 106, 71, 70, 101, 83, 103, 61, 61, 10}, 179), (Throwable) null);
                        EventReporter.getInstance().reportAsync(ad_md, nowReferer, true);
                    } catch (Throwable e) {
                        AdEventReporter.reportThrowable(ad_md, nowReferer, StringDecoder.decode(new byte[]{}, 47), e);
                        AdEventReporter.reportThrowable(ad_md, nowReferer, TextDecoder.decode(new byte[]{47, 73, 122, 82, 117, 78, 87, 79, 55, 67, 116, 105, 89, 68, 110, 47, 48, 102, 114, 120, 67, 116, 85, 47, 43, 80, 120, 89, 79, 113, 69, 80, 83, 103, 61, 61, 10}, 82), e);
                    }
                }
                // Every URL that reaches this branch is consumed, whether or not an app opened it.
                return true;
            }
        } catch (Exception e) {
            LogUtils.logError(TextDecoder.decode(new byte[]{}, 124), TextDecoder.decode(new byte[]{}, 40), e);
            // After an unexpected error, the navigation is consumed only when the controller
            // enables interception; otherwise the WebView loads it normally.
            if ((material != null && material.isInterceptEnabled())) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(webView, str);
    }

    /**
     * Mirrors onReceivedHttpError for network-level errors, reporting the WebResourceError code
     * and description with the same header lookup order.
     */
    @TargetApi(23)
    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        if (!(webViewListener == null || webResourceError == null)) {
            Uri url = webResourceRequest.getUrl();
            String str = "";
            String url2 = url != null ? url.toString() : str;
            Map requestHeaders = webResourceRequest.getRequestHeaders();
            if (requestHeaders.containsKey(StringDecoder.decode(new byte[]{}, 145))) {
                str = (String) requestHeaders.get(TextDecoder.decode(new byte[]{}, 48));
            } else if (requestHeaders.containsKey(StringDecoder.decode(new byte[]{}, 147))) {
                str = (String) requestHeaders.get(TextDecoder.decode(new byte[]{}, 244));
            }
            webViewListener.setErrorInfo(webResourceError.getErrorCode(), webResourceError.getDescription() + "", url2, str);
        }
    }

    public boolean shouldBlockRequest(WebView view, WebResourceRequest request) {
        // Instances of NativeExpressWebViewClient and its subclasses never block here, whatever
        // WebUrlInterceptor answers.
        return WebUrlInterceptor.shouldInterceptRequest(view, pendingLoads, material, request, false, isRecentlyActive()) && !(this instanceof NativeExpressWebViewClient);
    }

    public boolean isRecentlyActive() {
        //上次交互间隔小于1s
        return System.currentTimeMillis() - this.lastActionTime < 1000;
    }

    public boolean shouldBlockUrl(WebView view, String url) {
        // Same rule as shouldBlockRequest, applied to a URL string. Both navigation and the legacy
        // request hook use it.
        return WebUrlInterceptor.shouldIntercept(view, pendingLoads, material, url, false, isRecentlyActive()) && !(this instanceof NativeExpressWebViewClient);
    }

    private void reportSuspiciousUrl(String url) {
        // Empty or null URLs are ignored. Otherwise, a URL containing any of the three fixed
        // substrings sends one simple event for the ad.
        if (TextUtils.isEmpty(url)) return;
        boolean hasIllegalChar = url.contains(StringDecoder.decode(new byte[]{}, 171))
                || url.contains(TextDecoder.decode(new byte[]{}, 10));
        boolean special = url.contains(StringDecoder.decode(new byte[]{}, 220));
        if (hasIllegalChar || special) {
            AdEventReporter.sendSimpleEvent(material.getAdModel(), StringDecoder.decode(new byte[]{}, 169), TextDecoder.decode(new byte[]{}, 201));
        }
    }

    public void recordActionTime(boolean userAction) {    // 记录上次交互时间
        // Without enableTimestamp, only non-user actions update the time, so user actions do not
        // open the one-second window.
        if (!userAction || forceTimestamp) {
            this.lastActionTime = System.currentTimeMillis();
        }
    }

    /**
     * Legacy string-URL version of the request filter. It follows the same order of steps, with
     * the URL parsed for the plugin-directory check.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        List<ResourceStore.ResourceBundle> resourceBundles;
        //拦截path异常文件
        if (url != null && isExternalFile(Uri.parse(url))) {
            return new WebResourceResponse("", "", null);
        }
        WebResourceResponse res = super.shouldInterceptRequest(view, url);
        if (resourceInterceptor != null) {
            WebRequest request = new WebRequest(null, url);
            res = resourceInterceptor.intercept(view, request, res);
        }
        if (shouldBlockUrl(view, url)) {
            return new WebResourceResponse("", "", null);
        }

        resourceBundles = WebResourceCache.getInstance().matchResources(url);
        if (resourceBundles != null && !resourceBundles.isEmpty()) {
            return WebResourceCache.getInstance().interceptRequest(res, url, resourceBundles
                    ,webViewListener!=null?webViewListener.getResourceInfos():null);
        }
        return res;
    }

    /**
     * Skips the launch when the intent resolves to an activity in this app's own package or
     * carries any of the flag bits in 195. Every exception is swallowed, so callers cannot tell
     * whether anything started.
     */
    private void startIntentSafely(Context context, Intent intent) {
        try {
            if (intent != null) {
                ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                if (componentName != null && componentName.getPackageName().equals(context.getPackageName())) {
                    return;
                }
                if ((intent.getFlags() & 195) != 0) {
                    return;
                }
                ActivityStarter.startActivity(context, intent, null, TextUtils.equals(StringDecoder.decode(new byte[]{}, 139), TextDecoder.decode(new byte[]{}, 63)));
            }
        } catch (Throwable th) {
        }
    }
}
