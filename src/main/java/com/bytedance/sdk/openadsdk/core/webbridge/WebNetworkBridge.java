/*
 * A JavaScript bridge that lets a page in an SSWebView ask native code to perform a network
 * request through sendNetworkSwitch. When the bridge is disabled, it at once injects an error JSON
 * back into the page with loadJavascript and reports a failure. When it is enabled, the request
 * runs on TaskExecutor through NetworkRequestExecutor, and the result is wrapped in JSON and
 * injected into the page. Every outcome goes through reportResult, which logs and sends an event
 * tied to adModel with elapsed time, response code, success flag and description. The static
 * accessors let the anonymous inner classes reach the private fields.
 */
package com.bytedance.sdk.openadsdk.core.webbridge;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.strings.runtime.decode.StringDecoder;
import com.bytedance.sdk.component.thread.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.component.widget.SSWebView;
import com.bytedance.sdk.openadsdk.core.events.AdEventReporter;
import com.bytedance.sdk.openadsdk.core.webbridge.NetworkRequestExecutor;
import com.bytedance.sdk.openadsdk.core.webbridge.NetworkResultCallback;
import com.bytedance.sdk.openadsdk.core.webbridge.NetworkRequestOptions;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;
import com.bytedance.sdk.openadsdk.platform.TaskExecutor;

import app.util.strings.codec.runtime.RuntimeStringDecoder;
import app.util.text.helper.MiscHelper;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * webview 底层js桥
 */
public class WebNetworkBridge {

    /**
     * Target for the callback scripts; a null value means the page is never answered.
     */
    private SSWebView webView;
    /**
     * Needed to build NetworkRequestExecutor; a null value makes the enabled path report -1 and
     * stop.
     */
    private Context context;
    /**
     * Fixed at construction; it chooses between the immediate error path and a real request.
     */
    private boolean enabled;
    /**
     * Attached to every event sent by reportResult.
     */
    public AdModel adModel;

    public WebNetworkBridge(SSWebView v, Context c, boolean enabled, AdModel adModel){
        webView = v;
        context = c;
        this.enabled = enabled;
        this.adModel = adModel;
    }

    /**
     * Exposed to page JavaScript and called on a WebView binder thread rather than the UI thread;
     * the real answer reaches the page later through injected script.
     */
    @JavascriptInterface
    public String sendNetworkSwitch(String js){
        LogUtils.debug(StringDecoder.decode(new byte[]{}, 61), new StringBuilder(RuntimeStringDecoder.decode(new byte[]{}, 115)).append(enabled).append(RuntimeStringDecoder.decode(new byte[]{}, 83)).append(js).toString());

        // Captured before branching so that every report measures time from the page's call.
        final long startTime = System.currentTimeMillis();

        if (!enabled) {
            // 未启用，直接構造一個錯誤回調，调用h5中的callback
            JSONObject json = new JSONObject();
            try {
                json.put(RuntimeStringDecoder.decode(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 155));
            } catch (JSONException ignore) {
            }
            // A missing WebView skips the injection, but the failure is still reported below.
            if (null != webView){
                WebViewUtils.loadJavascript(webView, new StringBuilder(StringDecoder.decode(new byte[]{}, 21)).append(json).append(StringDecoder.decode(new byte[]{}, 212)).toString());
            }
            // Response code -1 marks that no network request was made.
            reportResult(-1, System.currentTimeMillis() - startTime, false, StringDecoder.decode(new byte[]{}, 142));
        } else {
            // Moves the request off the JavaScript bridge thread so the call can return at once.
            TaskExecutor.execute(new NamedRunnable(StringDecoder.decode(new byte[]{}, 244)) {
                @Override
                public void run() {
                    // With no context, the bridge reports -1 and returns without injecting any
                    // script, so the page gets no callback.
                    if (getContext(WebNetworkBridge.this) == null) {
                        // context 回收了
                        reportResultFor(WebNetworkBridge.this, -1, System.currentTimeMillis() - startTime, false, StringDecoder.decode(new byte[]{}, 58));
                        return;
                    }
                    // A new executor with default options is built for each call; nothing is
                    // reused between requests.
                    NetworkRequestExecutor networkStub = new NetworkRequestExecutor(getContext(WebNetworkBridge.this), new NetworkRequestOptions());
                    networkStub.send(js, new NetworkResultCallback(){
                        @Override
                        public void onResult(boolean success, int responseCode, int errCode, String errMsg, Map<String, List<String>> headers, String result) {
                            String err = "";
                            StringBuilder builder = new StringBuilder(RuntimeStringDecoder.decode(new byte[]{}, 140));
                            builder.append(success);
                            MiscHelper.appendDecodedInt(new byte[]{}, 18, builder, errCode);
                            MiscHelper.appendDecodedTextQuiet(new byte[]{}, 36, builder, errMsg);
                            LogUtils.debug(StringDecoder.decode(new byte[]{}, 59), builder.append(StringDecoder.decode(new byte[]{}, 215)).append(result).toString());
                            // An empty result is logged with its errCode to help diagnose silent
                            // failures.
                            if (TextUtils.isEmpty(result)) {
                                LogUtils.debug(StringDecoder.decode(new byte[]{}, 251), StringDecoder.decode(new byte[]{}, 111).concat(String.valueOf(errCode)));
                            }
                            if (success) {
                                err = StringDecoder.decode(new byte[]{}, 16);
                            } else {
                                // Falls back to a fixed message when a failure carries no errMsg,
                                // so the report description is never empty on failure.
                                if (TextUtils.isEmpty(errMsg)) {
                                    err = RuntimeStringDecoder.decode(new byte[]{}, 121);
                                } else {
                                    err = errMsg;
                                }
                            }
                            // Reports before the result is injected, so the event is sent even if
                            // the page cannot be reached.
                            reportResultFor(WebNetworkBridge.this, responseCode, System.currentTimeMillis() - startTime, success, err);
                            JSONObject json = new JSONObject();
                            try {
                                // A null result becomes "", so the page always receives this
                                // field.
                                json.put(StringDecoder.decode(new byte[]{}, 22), result != null ? result : "");
                            } catch (JSONException ignore) {
                            }
                            // The WebView is read again through the accessor at callback time.
                            if (null != getWebView(WebNetworkBridge.this)){
                                WebViewUtils.loadJavascript(getWebView(WebNetworkBridge.this), new StringBuilder(StringDecoder.decode(new byte[]{}, 47)).append(json).append(RuntimeStringDecoder.decode(new byte[]{}, 79)).toString());
                            }
                        }
                    });
                }
            });
        }

        // Always returns an empty string at once; the real outcome arrives through the injected
        // script.
        return "";
    }

    /**
     * Static forwarder that lets the anonymous callbacks call the private reportResult.
     */
    public static void reportResultFor(WebNetworkBridge webNetworkBridge, int responseCode, long localRequestTime,
                                       boolean success, String desc) {
        webNetworkBridge.reportResult(responseCode, localRequestTime, success, desc);
    }

    private void reportResult(final int responseCode, final long localRequestTime,
                              final boolean success, final String desc) {
        StringBuilder builder = new StringBuilder(StringDecoder.decode(new byte[]{}, 152));
        builder.append(localRequestTime);
        MiscHelper.appendDecodedIntQuiet(new byte[]{}, 159, builder, responseCode);
        MiscHelper.appendDecodedBoolQuiet(new byte[]{}, 214, builder, success);
        LogUtils.debug(RuntimeStringDecoder.decode(new byte[]{}, 68), builder.append(RuntimeStringDecoder.decode(new byte[]{}, 49)).append(desc).toString());
        // The elapsed time goes both at top level and inside the nested state object; the state is
        // stored as a JSON string, not as an object.
        AdEventReporter.sendEventCallback(adModel, StringDecoder.decode(new byte[]{}, 186), StringDecoder.decode(new byte[]{}, 43), new EventCallback() {
            @Override
            public void fill(JSONObject json) throws JSONException {
                json.put(StringDecoder.decode(new byte[]{}, 5), localRequestTime);

                JSONObject stateJson = new JSONObject();
                stateJson.putOpt(StringDecoder.decode(new byte[]{}, 66), RuntimeStringDecoder.decode(new byte[]{}, 66));
                stateJson.putOpt(RuntimeStringDecoder.decode(new byte[]{}, 49), responseCode);
                stateJson.putOpt(RuntimeStringDecoder.decode(new byte[]{}, 69), localRequestTime);
                // The success flag is mapped to one of two fixed strings rather than stored as a
                // boolean.
                stateJson.putOpt(StringDecoder.decode(new byte[]{}, 123), success ? RuntimeStringDecoder.decode(new byte[]{}, 183) : RuntimeStringDecoder.decode(new byte[]{}, 189));
                // A null description is stored as "".
                stateJson.putOpt(RuntimeStringDecoder.decode(new byte[]{}, 83), null != desc ? desc : "");
                json.put(StringDecoder.decode(new byte[]{}, 210), stateJson.toString());
            }
        });
    }

    public static SSWebView getWebView(WebNetworkBridge webNetworkBridge) {
        return webNetworkBridge.webView;
    }

    public static Context getContext(WebNetworkBridge webNetworkBridge) {
        return webNetworkBridge.context;
    }
}
