/*
 * Configures a WebView for ad content. It is created through create(), adjusted with chained
 * setters, and applied with apply() or configureAsync(). configureAsync posts apply to the UI
 * thread, since WebView settings must be changed there. apply removes three named JavaScript
 * interfaces, enables JavaScript and media autoplay, sets zoom, viewport, DOM storage, file and
 * image rules, and picks a software or hardware layer. buildJsUrl separately builds a script
 * string from a template and an injected value.
 */
package com.bytedance.sdk.openadsdk.core.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.webview.WebViewHolder;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;
import com.protector.strings.runtime.StringCipher;

import java.lang.ref.WeakReference;

import obfuscator.runtime.strings.codec.impl.StringDecoder;
import obfuscator.runtime.text.builder.StringAppender;

public class WebViewConfigurator {

    /**
     * Held weakly so the configurator does not keep an Activity alive. If the context has been
     * collected, apply does nothing.
     */
    private WeakReference<Context> contextRef;

    private boolean jsEnabled = true;
    private boolean zoomEnabled = true;
    private boolean useWideViewPort = true;
    private boolean domStorageEnabled = true;
    private boolean unusedFlag = true;

    private boolean loadNetworkImage = true;
    private boolean hardwareAccelerated = true;

    private WebViewConfigurator(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static WebViewConfigurator create(Context context) {
        return new WebViewConfigurator(context);
    }

    public WebViewConfigurator setZoomEnabled(boolean z) {
        this.zoomEnabled = z;
        return this;
    }

    public WebViewConfigurator setHardwareAccelerated(boolean z) {
        this.hardwareAccelerated = z;
        return this;
    }

    /**
     * holder must return its WebView when the posted task runs, not when this method is called.
     */
    public void configureAsync(final WebViewHolder holder) {
        TaskExecutor.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebViewConfigurator.this.apply(holder.getWebView());
            }
        });
    }

    /**
     * Removes the three named interfaces so the page cannot reach them. Removing a name that was
     * never added has no effect, and any failure is only logged.
     */
    private void removeJsInterfaces(WebView webView) {
        try {
            webView.removeJavascriptInterface(StringCipher.decode(new byte[]{}, 135));
            webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, 236));
            webView.removeJavascriptInterface(StringCipher.decode(new byte[]{}, 46));
        } catch (Throwable th) {
            LogUtils.logError(th.toString());
        }
    }

    @SuppressLint({"SetJavaScriptEnabled"})
    public void apply(WebView webView) {
        if (webView != null && this.contextRef.get() != null) {
            removeJsInterfaces(webView);
            WebSettings settings = webView.getSettings();
            // Runs before the null check below, so a null settings object throws inside this
            // helper and is only logged there.
            allowMediaPlaybackWithoutGesture(settings);
            if (settings == null) {
                return;
            }
            try {
                settings.setJavaScriptEnabled(true);
            } catch (Exception e) {
                LogUtils.logThrowable(e);
            }
            try {
                if (this.zoomEnabled) {
                    settings.setSupportZoom(true);
                    // The built-in zoom controls are turned on, but setDisplayZoomControls(false)
                    // below hides the on-screen buttons, so only pinch zoom is left.
                    settings.setBuiltInZoomControls(true);
                } else {
                    settings.setSupportZoom(false);
                }
            } catch (Throwable th) {
                LogUtils.logThrowable(th);
            }
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(this.useWideViewPort);
            settings.setDomStorageEnabled(this.domStorageEnabled);
            settings.setAllowFileAccess(false);
            // Network images are blocked exactly when loadNetworkImage is false.
            settings.setBlockNetworkImage(!this.loadNetworkImage);
            settings.setDisplayZoomControls(false);
            // Below API 28 the flag itself is set to false, so later apply calls on this
            // configurator also use the software layer.
            if (Build.VERSION.SDK_INT < 28) {
                this.hardwareAccelerated = false;
            }
            try {
                if (!this.hardwareAccelerated) {
                    // Layer type 0 is LAYER_TYPE_NONE and 2 is LAYER_TYPE_HARDWARE.
                    webView.setLayerType(0, null);
                } else if (this.hardwareAccelerated) {
                    webView.setLayerType(2, null);
                }
            } catch (Throwable th2) {
                LogUtils.logThrowable(th2);
            }
        }
    }

    private void allowMediaPlaybackWithoutGesture(WebSettings webSettings) {
        try {
            // Lets page media start without a user tap, as ads that play on their own need.
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        } catch (Throwable th) {
            LogUtils.logError(th.toString());
        }
    }

    // Returns null unless both inputs are set, the value is not the skipped one and the template holds the placeholder.
    public static String buildJsUrl(String webviewJsLoadPath, String inject) {
        // Either input null or empty gives null.
        if (TextUtils.isEmpty(webviewJsLoadPath) || TextUtils.isEmpty(inject)) {
            return null;
        }
        String skipValue = StringDecoder.decode(new byte[]{}, 157);
        if (skipValue.equals(inject) || !webviewJsLoadPath.contains(StringDecoder.decode(new byte[]{}, 139))) {
            return null;
        }
        // Every occurrence of the placeholder in webviewJsLoadPath is replaced with inject. The
        // result is put between a fixed prefix and a fixed suffix that StringAppender adds.
        String placeholder = StringDecoder.decode(new byte[]{}, 253);
        StringBuilder sb = new StringBuilder(StringCipher.decode(new byte[]{}, 5));
        sb.append(webviewJsLoadPath.replace(placeholder, inject));
        return StringAppender.appendDecodedOnlyResult(new byte[]{}, 174, sb);
    }
}
