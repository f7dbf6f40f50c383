/*
 * Abstract base for WebView resource event loggers. The constructor builds eventJson from
 * subclass-specific fields plus shared ones: URL, network type, common SDK parameters, SDK and
 * version names, device info and the trace ID. It then calls the subclass hook recordEvent.
 * Subclasses supply request and response handling, error and finish handling, script injection and
 * sending, and start only triggers sendEvent. The two AtomicBoolean flags are left for subclasses
 * to drive.
 */
package com.bytedance.sdk.openadsdk.plugin.webview;

import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.strings.codec.core.StringDecoder;
import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.component.utils.NetworkUtils;
import com.bytedance.sdk.openadsdk.core.AdDeviceInfo;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppContextHolder;
import com.bytedance.sdk.openadsdk.core.SdkVersion;
import com.bytedance.sdk.openadsdk.core.appinfo.AppUtils;
import com.bytedance.sdk.openadsdk.request.CacheManager;
import com.bytedance.sdk.openadsdk.request.WebRequest;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseEventLog {

    public String tag;
    public CacheManager callback;
    public JSONObject eventJson;
    public String pageUrl;

    /**
     * Both flags start false, and nothing in this class sets them.
     */
    public AtomicBoolean loaded = new AtomicBoolean(false);
    public AtomicBoolean finished = new AtomicBoolean(false);

    /**
     * The constructor stores traceId here. The requestId argument goes only into eventJson, and
     * only for WebResourceCacheHandler.
     */
    public String requestId = "";

    /**
     * jsonObj is read only when this object is a UrlRecorder, and must then be non-null, because
     * only JSONException is caught below.
     */
    public BaseEventLog(CacheManager callback, String url, String tag, JSONObject jsonObj, String requestId, String traceId) {
        this.callback = callback;
        this.pageUrl = url;
        this.requestId = traceId;
        this.tag = tag;
        eventJson = new JSONObject();
        try {
            // The concrete subclass type chooses the event-specific fields, and any other subclass
            // gets only the shared fields below.
            if (this instanceof WebResourceCacheHandler) {
                eventJson.putOpt(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 231), requestId);
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, 219), runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 232));
                // The timestamp is in whole seconds via integer division; for example, 12345 ms
                // becomes 12.
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, 207), System.currentTimeMillis() / 1000);
            } else if (this instanceof UrlRecorder) {
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, 229), System.currentTimeMillis() / 1000);
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, 8), jsonObj.optString(StringDecoder.decode(new byte[]{}, 64)));
                eventJson.putOpt(StringDecoder.decode(new byte[]{}, 215), jsonObj.optString(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 167)));
            }
            // putOpt skips null values, so a null url or traceId leaves its key absent rather than
            // failing.
            eventJson.putOpt(StringDecoder.decode(new byte[]{}, 4), url);
            eventJson.putOpt(StringDecoder.decode(new byte[]{}, 209), NetworkUtils.getNetworkType(AppContextHolder.getContext()));
            eventJson.putOpt(StringDecoder.decode(new byte[]{}, 26), AdSdkManager.getInstance().getCommonEventParam());
            eventJson.putOpt(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 164), AdSdkManager.getInstance().getCommonEventExtra());
            eventJson.putOpt(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 213), AppUtils.getSdkVersion());
            eventJson.putOpt(StringDecoder.decode(new byte[]{}, 138), SdkVersion.getVersionName());
            eventJson.putOpt(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 227), runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 145));
            eventJson.putOpt(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 105), runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 172));
            eventJson.putOpt(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 9), AdDeviceInfo.getDeviceInfo());
            eventJson.putOpt(runtime.text.strings.codec.util.StringDecoder.decode(new byte[]{}, 184), traceId);
        } catch (JSONException e) {
            // A JSONException, for example from a non-finite number, leaves eventJson holding only
            // the fields added before it.
            LogUtils.logException(e);
        }

        // This runs last so the hook sees a complete eventJson. It runs inside the superclass
        // constructor, before the subclass's own field initialisers, so recordEvent must rely only
        // on state set here.
        recordEvent(url, tag);
    }

    public void start() {
        sendEvent();
    }

    public abstract boolean canHandle(ContentType type);

    public abstract void finish();

    public abstract void onError(String reason);

    public abstract void recordEvent(String url, String tag);

    public abstract void handleRequest(WebRequest resourceRequest, WebResourceResponse response, ContentType resourceBeanTypeEnum, ResultCallback callback);

    public abstract void handleResponse(Context context, String url, WebRequest resourceRequest, WebResourceResponse response, ContentType resourceBeanTypeEnum, Map<String, Object> map);

    public abstract void onJsonEvent(JSONObject json, String eventName, ContentType type, String ori_url, String cdn_vendor, Map<String, String> respHead, Map<String, Object> req_ext);

    public abstract void sendEvent();

    public abstract boolean injectScript(WebView view);

    public abstract void handleResourceResponse(Context context, String url, WebRequest request, WebResourceResponse response, ContentType type, Map<String, Object> extra);

    /**
     * Passed to handleRequest, and the implementation reports through it whether the resource came
     * from cache, along with extra data.
     */
    public interface ResultCallback {
        void onResult(boolean isCache, Map<String, Object> extra);
    }

}
