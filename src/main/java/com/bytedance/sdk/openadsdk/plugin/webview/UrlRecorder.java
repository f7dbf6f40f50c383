/*
 * Collects the URLs a WebView loads into an event JSON held by the base class, and reports that
 * JSON when it finishes. sendEvent stamps the tag and starts an empty record list under
 * recordsKey. onError appends a record that carries the callback's current page-load count and a
 * reason. handleRequest finds the record whose id equals that count and adds each request URL
 * under its content subtype. finish hands save to the callback's executor, which sends the whole
 * JSON through EventReporter.
 */
package com.bytedance.sdk.openadsdk.plugin.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.strings.cipher.runtime.StringDecoder;
import com.bytedance.sdk.component.net.http.ContentType;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.stats.EventReporter;
import com.bytedance.sdk.openadsdk.request.CacheManager;
import com.bytedance.sdk.openadsdk.request.WebRequest;

import java.util.Map;

import stringcipher.runtime.support.decoding.SecondaryStringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class UrlRecorder extends BaseEventLog {

    /**
     * JSON key under which the record array is stored in eventJson; it is set once, in the
     * constructor.
     */
    private String recordsKey;

    public UrlRecorder(CacheManager callback, String path, String tag,
                       JSONObject json, String reportUrl, String staticUrl) {
        super(callback, path, tag, json, reportUrl, staticUrl);
        recordsKey = StringDecoder.decode(new byte[]{}, 246);
    }

    @Override
    public void recordEvent(String key, String value) {
    }

    @Override
    public boolean injectScript(WebView webView) {
        // Returns true without touching the WebView.
        return true;
    }

    @Override
    public boolean canHandle(ContentType contentType) {
        // Returns true for any content type.
        return true;
    }

    @Override
    public void onJsonEvent(JSONObject json, String key, ContentType contentType, String value, String extraValue, Map<String, String> headers, Map<String, Object> extras) {
    }

    /**
     * Returns the record whose id matches the current id of the callback, or null.
     */
    public JSONObject findCurrentRecord() {
        try {
            // The callback's page-load counter serves as the record id. A record matches only when
            // its stored id is not -1 and equals this value.
            int rid = callback.getPageLoadCount().get();
            JSONArray records = eventJson.optJSONArray(recordsKey);
            if (records == null) {
                return null;
            }
            int count = records.length();
            int extraId;
            for (int i = 0; i < count; i++) {
                JSONObject record = records.getJSONObject(i);
                // Records that lack the id field read as -1 and are never matched.
                extraId = record.optInt(StringDecoder.decode(new byte[]{}, 145), -1);
                if (extraId != -1 && extraId == rid) {
                    return record;
                }
            }
        } catch (Exception e) {
            // Any JSON error is logged, and the method then returns null, just as it does when no
            // record matches.
            LogUtils.logException(e);
        }
        return null;
    }

    @Override
    public void finish() {
        // Saving runs on the callback's executor rather than on the caller's thread.
        callback.execute(new Runnable() {
            @Override
            public void run() {
                save();
            }
        });
    }

    public void save() {
        // Nothing is reported if eventJson is null.
        if (eventJson == null) {
            return;
        }
        String command = eventJson.toString();
        // The whole event JSON is sent as a string, together with one string field read from it.
        // optString supplies a default when that field is absent.
        EventReporter.getInstance().reportPair(command,
                eventJson.optString(StringDecoder.decode(new byte[]{}, 59)));
    }

    @Override
    public void sendEvent() {
        try {
            eventJson.putOpt(SecondaryStringDecoder.decode(new byte[]{}, 133), tag);
            // Replaces any earlier record list with an empty array, so records from a previous
            // send are dropped.
            eventJson.put(recordsKey, new JSONArray());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void onError(String reason) {
        int rid = callback.getPageLoadCount().get();
        JSONArray records = eventJson.optJSONArray(recordsKey);
        try {
            // Builds one record from the current page-load count, used as its id, and the reason.
            // Any exception is logged rather than thrown.
            JSONObject record = new JSONObject();
            record.put(StringDecoder.decode(new byte[]{}, 223), rid);
            record.put(SecondaryStringDecoder.decode(new byte[]{}, 118), reason);
            records.put(record);
            eventJson.put(StringDecoder.decode(new byte[]{}, 206), records);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void handleRequest(WebRequest request, WebResourceResponse response,
                              ContentType tag, ResultCallback tag1) {
        Uri commandUri = request.getUrl();
        if (commandUri != null) {
            try {
                String url = commandUri.toString();
                String subtype = StringDecoder.decode(new byte[]{}, 118);
                // The subtype starts as a fixed constant. When the content type has a subtype,
                // that subtype is trimmed and lower-cased, so " HTML " becomes "html" and URLs are
                // grouped under one key per subtype.
                if (tag != null && tag.subtype() != null) {
                    subtype = tag.subtype().trim().toLowerCase();
                }
                JSONObject record = findCurrentRecord();
                if (record != null) {
                    // URLs are appended in request order to the array under that subtype, which is
                    // created on first use; putOpt then stores the array back.
                    JSONArray urls = record.optJSONArray(subtype);
                    if (urls == null) {
                        urls = new JSONArray();
                    }
                    urls.put(url);
                    record.putOpt(subtype, urls);
                } else {
                    // When no record matches the current page-load count, the URL is only logged
                    // and is not kept.
                    LogUtils.logMessage(SecondaryStringDecoder.decode(new byte[]{}, 127),
                            StringDecoder.decode(new byte[]{}, 122));
                }
            } catch (Exception e) {
                LogUtils.logException(e);
                LogUtils.logError(StringDecoder.decode(new byte[]{}, 60),
                        SecondaryStringDecoder.decode(new byte[]{}, 122), e);
            }
        }
        // Always reports false with no response, whether or not the URL was recorded.
        tag1.onResult(false, null);
    }

    @Override
    public void handleResponse(Context dirPath, String tag, WebRequest rule,
                               WebResourceResponse response, ContentType contentType, Map<String, Object> extras) {
    }

    @Override
    public void handleResourceResponse(Context context, String url, WebRequest request, WebResourceResponse response, ContentType contentType, Map<String, Object> extras) {
    }
}
