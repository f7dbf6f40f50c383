/*
 * Static entry points that look up an invoker through LogBridge.getLogger and hand it either an ad
 * event or a request URL. The two report methods serialize a JSONObject, pass it through
 * CryptoUtils.encrypt, and put the result and the event id into a map that is sent with call. Any
 * Throwable in those two methods is caught and dropped, so reporting errors do not reach the
 * caller. processResult asks its invoker for a map that may hold a replacement URL and extra
 * headers. It adds those headers to the request and returns the URL to use. getBridgeName supplies
 * the tag that BaseBridge uses when it logs.
 */
package com.bytedance.sdk.openadsdk.bridge;

import android.text.TextUtils;

import com.bytedance.sdk.component.cache2.BaseRequest;
import com.bytedance.sdk.component.utils.CryptoUtils;
import com.bytedance.sdk.openadsdk.core.dispatch.bridge.LogBridge;
import com.guard.strings.codec.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import app.util.crypto.string.impl.StringCipher;

import org.json.JSONObject;

/**
 * Forwards ad event reports and request rewriting to registered bridge invokers.
 */
public final class AdEventBridge extends BaseBridge {

    public static BridgeInvoker invoker;

    public static void reportAdEvent(JSONObject jb, int eventId) {
        try {
            BridgeInvoker reporter = LogBridge.getLogger(StringDecoder.decode(new byte[]{}, 43));
            // Reporting is skipped when no invoker is found under the looked-up key or when the
            // event is null.
            if (reporter != null && jb != null) {
                String msg = CryptoUtils.encrypt(jb.toString()).toString();
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder.decode(new byte[]{}, 242), msg);
                params.put(StringDecoder.decode(new byte[]{}, 226), eventId);
                // The map becomes the single vararg, so the invoker's method with id 3 receives
                // one argument.
                reporter.call(3, params);
            }
        } catch (Throwable t) {
            // reporting failures are ignored
        }
    }

    public static String processResult(BaseRequest request, final String url) {
        BridgeInvoker bridge = LogBridge.getLogger(StringDecoder.decode(new byte[]{}, 235));
        if (bridge == null) {
            return url;
        }

        String replaceUrl = null;
        Map<String, String> headers;

        // Method id 1 gets the URL as its only argument. A null result leaves both the URL and the
        // request headers unchanged.
        Map<String, Object> modifiedRequestInfo = bridge.call(1, url);
        if (modifiedRequestInfo != null) {
            replaceUrl = (String) modifiedRequestInfo.get(StringCipher.decode(new byte[]{}, 243));
            // An empty or absent replacement falls back to the original URL, so an empty string is
            // never returned from this branch.
            if (TextUtils.isEmpty(replaceUrl)) {
                replaceUrl = url;
            }

            // The cast is unchecked. Each entry of the returned header map is copied onto the
            // request, key by key, with addHeader.
            headers = (Map<String, String>) modifiedRequestInfo.get(StringDecoder.decode(new byte[]{}, 126));
            if (headers != null) {
                for (String key : headers.keySet()) {
                    request.addHeader(key, headers.get(key));
                }
            }
        }

        // replaceUrl is still null only when the invoker returned no map, and then the original
        // URL is returned.
        return replaceUrl == null ? url : replaceUrl;
    }

    public static void reportAdLog(JSONObject jb, int eventId) {
        try {
            BridgeInvoker logger = LogBridge.getLogger(StringDecoder.decode(new byte[]{}, 156));
            // jb is not null-checked here. A null event throws NullPointerException at
            // jb.toString(), and the catch below absorbs it.
            if (logger == null) {
                return;
            }
            String msg = CryptoUtils.encrypt(jb.toString()).toString();
            Map<String, Object> params = new HashMap();
            params.put(StringDecoder.decode(new byte[]{}, 173), msg);
            params.put(StringDecoder.decode(new byte[]{}, 255), Integer.valueOf(eventId));
            // The explicit Object[] is the varargs array itself, so method id 2 receives the map
            // as its one argument, the same shape as in reportAdEvent.
            logger.call(2, new Object[]{params});
        } catch (Throwable th) {
            // reporting failures are ignored
        }

    }

    @Override
    public String getBridgeName() {
        // BaseBridge uses this decoded name as the tag for its log messages.
        return StringCipher.decode(new byte[]{}, 211);
    }
}
