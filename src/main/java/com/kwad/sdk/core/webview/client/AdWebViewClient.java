/*
 * Drives an ad WebView. It records load-stage timestamps under the page's unique id and forwards
 * page start, finish and error events to listeners held in a ClientConfig. In
 * shouldOverrideUrlLoading it decides whether a navigation is blocked, passed to a custom
 * interceptor, opened through an Intent, launched via UrlLauncher, or left to the base client.
 * ClientConfig is a chainable holder of the context, ad template, listeners and flags.
 * setClientConfig must be called before navigation is routed, because without a config every
 * override returns true. destroy releases the config's references and drops it.
 */
package com.kwad.sdk.core.webview.client;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.app.strings.cipher.StringCipher;
import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.payload.AdLogParams;
import com.kwad.sdk.core.download.launch.UrlLauncher;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.adinfo.AdInfoHelper;
import com.kwad.sdk.core.response.adinfo.AdInfoUtils;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.cache2.WebViewLoadReporter;

import app.util.codec.helper.strings.StringDecoder;
import app.util.text.helper.TextBuilder;

public class AdWebViewClient extends BaseWebViewClient {
    private ClientConfig clientConfig;

    /**
     * A result of 1 counts as success: it notifies the listener and reports success. Any other
     * value calls onFailed, and only -1 also reports a failure, so a result of 0 fails quietly.
     * The raw result is returned for callers that need it.
     */
    public static int handleDownload(@NonNull ClientConfig config, String url) {
        int result = UrlLauncher.launch(config.getContext(), url);
        if (result == 1) {
            if (config.getDownloadListener() != null) {
                config.getDownloadListener().onSuccess();
            }
            AdLogReporter.reportSuccess(config.getAdTemplate(), "", 2, null);
        } else {
            if (config.getDownloadListener() != null) {
                config.getDownloadListener().onFailed();
            }
            if (result == -1) {
                AdLogReporter.reportFailure(config.getAdTemplate(), "", 2, null);
            }
        }
        return result;
    }

    /**
     * The id is the key under which WebViewLoadReporter groups this page's stage timestamps, so it
     * should be set before loading starts.
     */
    public final void setUniqueId(String uniqueId) {
        this.mUniqueId = uniqueId;
    }

    private boolean handleUrlOpen(String url) {
        try {
            // A URL starting with either of the first two prefixes skips the block and returns
            // false, which leaves it to the base client.
            if (!url.startsWith(StringDecoder.decode(new byte[]{}, 69)) && !url.startsWith(StringDecoder.decode(new byte[]{}, 126))) {
                if (!url.startsWith(StringDecoder.decode(new byte[]{}, 61)) && !url.startsWith(StringCipher.decode(new byte[]{}, 93))) {
                    if (this.clientConfig == null) {
                        return false;
                    }
                    // With interception off, only URLs matching one of the known prefixes are
                    // claimed, and nothing is launched for them.
                    if (!this.clientConfig.isInterceptEnabled()) {
                        return matchesKnownPrefix(url);
                    }
                    // Returns true whatever the launch result, so the WebView never loads a URL
                    // that was sent to UrlLauncher.
                    handleDownload(this.clientConfig, url);
                    return true;
                }
                // URLs with the second pair of prefixes open as an Intent and count as handled
                // even when no config exists to start it. A failure such as a missing activity is
                // caught below and gives false.
                Intent intent = new Intent(StringDecoder.decode(new byte[]{}, 20), Uri.parse(url));
                if (this.clientConfig != null) {
                    this.clientConfig.getContext().startActivity(intent);
                }
                return true;
            }
        } catch (Exception e) {
            // Covers a null url as well, because the startsWith calls throw and the method then
            // returns false.
            Logger2.printStackTrace(e);
        }
        return false;
    }

    private static boolean matchesKnownPrefix(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, 133))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, 151))) {
            return true;
        }
        if (url.startsWith(StringCipher.decode(new byte[]{}, 151))) {
            return true;
        }
        if (url.startsWith(StringDecoder.decode(new byte[]{}, 252))) {
            return true;
        }
        return false;
    }

    public final void destroy() {
        // After this, the callbacks skip all listeners, and handleUrlOpen returns false for URLs
        // it would otherwise launch or claim.
        if (this.clientConfig != null) {
            this.clientConfig.release();
            this.clientConfig = null;
        }
    }

    public final ClientConfig getClientConfig() {
        return this.clientConfig;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The stage timestamp is recorded before the listener is told, so the reporter's timing
        // does not include listener work.
        WebViewLoadReporter.recordTimestamp(this.mUniqueId, StringCipher.decode(new byte[]{}, 53));
        if (this.clientConfig != null) {
            if (this.clientConfig.getPageStateListener() != null) {
                this.clientConfig.getPageStateListener().onPageFinished();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebViewLoadReporter.recordTimestamp(this.mUniqueId, StringCipher.decode(new byte[]{}, 241));
        if (this.clientConfig != null) {
            if (this.clientConfig.getPageStateListener() != null) {
                this.clientConfig.getPageStateListener().onPageStart();
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        String suffix = StringDecoder.decode(new byte[]{}, 34);
        // The debug message is built with the error code through TextBuilder. The listener then
        // gets the raw code, description and URL, and the failure is reported whether or not a
        // config is set.
        StringBuilder message = new StringBuilder(StringCipher.decode(new byte[]{}, 180));
        TextBuilder.logDebugWithIndex(message, errorCode, suffix);
        if (this.clientConfig != null) {
            if (this.clientConfig.getPageStateListener() != null) {
                this.clientConfig.getPageStateListener().onReceivedHttpError(errorCode, description, failingUrl);
            }
        }
        WebViewLoadReporter.reportLoadFail(failingUrl, description);
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        boolean crash;
        // didCrash exists only from API 26, so on older devices every renderer loss goes to the
        // base client. Returning true tells the framework that the app has handled a crashed
        // renderer.
        if (Build.VERSION.SDK_INT >= 26 && detail != null && detail.didCrash()) {
            crash = true;
        } else {
            crash = false;
        }
        if (!crash) {
            return super.onRenderProcessGone(view, detail);
        }
        return true;
    }

    public final void setClientConfig(ClientConfig builder) {
        this.clientConfig = builder;
        // The hybrid-load flag is read only once, here. The config must not be null, or this call
        // throws.
        setNeedHybridLoad(builder.isHybridLoadEnabled());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger2.w(StringCipher.decode(new byte[]{}, 140), new StringBuilder(StringDecoder.decode(new byte[]{}, 5)).append(url).toString());
        WebViewLoadReporter.recordTimestamp(this.mUniqueId, StringCipher.decode(new byte[]{}, 238));
        // Starts as true, so a missing config or a navigation outside the time window is blocked
        // rather than loaded.
        boolean shouldReturn = true;
        if (this.clientConfig != null) {
            if (this.clientConfig.isWithinTimeWindow()) {
                // A custom interceptor gets the first chance. Only when it declines do the
                // built-in scheme rules in handleUrlOpen apply, and the base client decides last.
                if (this.clientConfig.getUrlInterceptor() != null
                        && this.clientConfig.getUrlInterceptor().shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
                if (!handleUrlOpen(url)) {
                    shouldReturn = super.shouldOverrideUrlLoading(view, url);
                }
            }
            return shouldReturn;
        }
        return shouldReturn;
    }

    public static final class ClientConfig {
        private KsAdWebView.PageStateListener pageStateListener;
        private KsAdWebView.DownloadListener downloadListener;
        private AdTemplate mAdTemplate;
        private Context mContext;
        private KsAdWebView.RenderListener renderListener;
        private KsAdWebView.UrlInterceptor urlInterceptor;
        private boolean loadEnabled = true;
        private boolean interceptEnabled = true;
        private boolean hybridLoadEnabled = true;
        private boolean timeoutHandled;
        private boolean timeLimited = false;
        /**
         * Width in milliseconds of the window after lastLoadTime in which navigations may proceed.
         * A lastLoadTime of 0 means no load time has been set.
         */
        private long timeWindowMillis = 600L;
        private long lastLoadTime = 0;
        private int reportType;
        private boolean detailedLog;

        public ClientConfig(Context context) {
            this.mContext = context;
        }

        private boolean isTimeLimited() {
            return this.timeLimited;
        }

        public final KsAdWebView.UrlInterceptor getUrlInterceptor() {
            return this.urlInterceptor;
        }

        public final boolean isInterceptEnabled() {
            return this.interceptEnabled;
        }

        public final boolean isHybridLoadEnabled() {
            return this.hybridLoadEnabled;
        }

        public final boolean isLoadEnabled() {
            return this.loadEnabled;
        }

        public final boolean isTimeoutHandled() {
            return this.timeoutHandled;
        }

        public final boolean isWithinTimeWindow() {
            if (!isTimeLimited()) {
                return true;
            }
            long currentTime = System.currentTimeMillis();
            // With no load time set, a time-limited config rejects all navigation. For example,
            // lastLoadTime 1000 and now 1500 give 500 ≤ 600, which passes, while now 1700 gives
            // 700, which fails.
            return this.lastLoadTime > 0 && currentTime - this.lastLoadTime <= this.timeWindowMillis;
        }

        public final boolean isAdPlayable() {
            // Without an ad template both ad checks answer false. Otherwise they pass the
            // template's ad info to AdInfoUtils.
            if (this.mAdTemplate == null) {
                return false;
            }
            return AdInfoUtils.isKsUaPatternEnabled(AdInfoHelper.getAdInfo(this.mAdTemplate));
        }

        public final boolean isAdRenderable() {
            if (this.mAdTemplate == null) {
                return false;
            }
            return AdInfoUtils.isUnionMark(AdInfoHelper.getAdInfo(this.mAdTemplate));
        }

        public final ClientConfig setUrlInterceptor(KsAdWebView.UrlInterceptor interceptor) {
            this.urlInterceptor = interceptor;
            return this;
        }

        public final void setLastLoadTime(long time) {
            this.lastLoadTime = time;
        }

        public final ClientConfig setPageStateListener(KsAdWebView.PageStateListener listener) {
            this.pageStateListener = listener;
            return this;
        }

        public final ClientConfig setInterceptEnabled(boolean interceptUrl) {
            this.interceptEnabled = interceptUrl;
            return this;
        }

        public final ClientConfig setLoadEnabled(boolean loadUrl) {
            this.loadEnabled = loadUrl;
            return this;
        }

        public final ClientConfig markTimeoutHandled(boolean timeoutHandle) {
            this.timeoutHandled = true;
            return this;
        }

        public final ClientConfig enableTimeLimit(boolean timeLimit) {
            this.timeLimited = true;
            return this;
        }

        public final ClientConfig enableDetailedLog(boolean detailedLog) {
            this.detailedLog = true;
            return this;
        }

        public final ClientConfig setRenderListener(KsAdWebView.RenderListener renderListener) {
            this.renderListener = renderListener;
            return this;
        }

        public final ClientConfig setReportType(int reportType) {
            this.reportType = reportType;
            return this;
        }

        public final ClientConfig setAdTemplate(AdTemplate adTemplate) {
            this.mAdTemplate = adTemplate;
            return this;
        }

        public final AdTemplate getAdTemplate() {
            return this.mAdTemplate;
        }

        public final Context getContext() {
            return this.mContext;
        }

        public final KsAdWebView.PageStateListener getPageStateListener() {
            return this.pageStateListener;
        }

        public final KsAdWebView.DownloadListener getDownloadListener() {
            return this.downloadListener;
        }

        public final AdLogParams createAdLogParams() {
            // The boolean detail flag is sent as 1 or 0 in the log parameters.
            return AdLogParams.create().setReportType(this.reportType).setDetailedLog(this.detailedLog ? 1 : 0);
        }

        public final KsAdWebView.RenderListener getRenderListener() {
            return this.renderListener;
        }

        public final void release() {
            // Only object references are cleared; flags, timestamps and the report type stay. A
            // released config has a null context, so it needs a new context before it is used
            // again.
            this.mContext = null;
            this.downloadListener = null;
            this.urlInterceptor = null;
            this.renderListener = null;
            this.pageStateListener = null;
            this.mAdTemplate = null;
        }

        public final ClientConfig setDownloadListener(KsAdWebView.DownloadListener listener) {
            this.downloadListener = listener;
            return this;
        }
    }
}
