/*
 * Chrome client for ad web pages that connects page events to the ad controller. A console message
 * whose URI has the expected scheme is passed to WebUtils.handleUri. JavaScript alert, confirm,
 * prompt and beforeunload dialogs go to WebUrlInterceptor.checkAndReport with codes 1 to 4. When
 * it returns true, the dialog is confirmed without being shown. Loading progress is passed on to
 * an optional PageStateTracker, which is also told the page is finished once progress passes 90.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.bytedance.sdk.openadsdk.core.AdInteractionController;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device.WebUtils;
import com.bytedance.sdk.openadsdk.core.events.PageStateTracker;
import com.bytedance.sdk.openadsdk.core.settings.WebUrlInterceptor;

import obfuscator.runtime.strings.codec.impl.StringDecoder;

public class AdWebChromeClient extends WebChromeClient {
    private static final String TAG;
    /**
     * Passed to WebUtils and WebUrlInterceptor so they can act on this ad.
     */
    private final AdInteractionController ad;
    /**
     * Null when the one-argument constructor is used; progress is then not forwarded.
     */
    private PageStateTracker progressListener;

    public AdWebChromeClient(AdInteractionController adInteractionController) {
        this.ad = adInteractionController;
    }

    // Console messages whose URI scheme matches the expected one are handed to WebUtils.
    private boolean handleScheme(String url) {
        // The SDK is initialised before any URI is handled.
        AdSdkManager.getInstance().ensureInit();
        try {
            Uri scheme = Uri.parse(url);
            // A URI without a scheme makes getScheme return null. The exception is caught below
            // and the method returns false. Lowercasing makes the scheme match case-insensitive.
            String schemeName = scheme.getScheme().toLowerCase();
            String expectedScheme = StringDecoder.decode(new byte[]{}, 220);
            if (expectedScheme.equals(schemeName)) {
                WebUtils.handleUri(scheme, this.ad);
                return true;
            }
        } catch (Exception unused) {
        }
        return false;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
    }

    public AdWebChromeClient(AdInteractionController adInteractionController, PageStateTracker progressListener) {
        this.ad = adInteractionController;
        this.progressListener = progressListener;
    }

    @Override
    public void onConsoleMessage(String str, int i, String str2) {
        if (!TextUtils.isEmpty(str)) {
            handleScheme(str);
        }
        super.onConsoleMessage(str, i, str2);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // The message is consumed (true) only when handleScheme acted on it. Otherwise the default
        // handling runs.
        if (consoleMessage != null && !TextUtils.isEmpty(consoleMessage.message()) && handleScheme(consoleMessage.message())) {
            return true;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        if (WebUrlInterceptor.checkAndReport(this.ad, 1, str2)) {
            jsResult.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsBeforeUnload(WebView webView, String str, String str2, JsResult jsResult) {
        if (WebUrlInterceptor.checkAndReport(this.ad, 4, str2)) {
            jsResult.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String str, String str2, JsResult jsResult) {
        if (WebUrlInterceptor.checkAndReport(this.ad, 2, str2)) {
            jsResult.confirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean onJsPrompt(WebView webView, String str, String str2, String str3, JsPromptResult jsPromptResult) {
        if (WebUrlInterceptor.checkAndReport(this.ad, 3, str2)) {
            // Confirms the prompt without a value, so the page receives no entered text.
            jsPromptResult.confirm();
            return true;
        }
        return false;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        if (this.progressListener != null) {
            this.progressListener.onProgressChanged(webView, progress);
        }
        // Any progress from 91 to 100 reports the page as finished. Progress of 95 and then 100
        // therefore calls onPageFinished twice.
        if (progress > 90 && this.progressListener != null) {
            this.progressListener.onPageFinished(webView);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        super.onShowCustomView(view, customViewCallback);
    }

    static {
        TAG = WebChromeClient.class.getSimpleName();
    }

}
