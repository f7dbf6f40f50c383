/*
 * Answers a dispatcher call with progress JSON that ProgressTracker.getProgress looks up from a
 * string in the params. When the params are null or that string is empty, putStatus builds a
 * status object instead, with the values 1, a message, 1 and 1. parseResult is static and can also
 * be called without a handler instance.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import android.text.TextUtils;

import com.cipher.text.runtime.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.preload2.AdLoadManager.ProgressTracker;

import guard.obscured.literals.pool.access.LiteralDecoder;

import org.json.JSONObject;

public class ParseHandler extends Callback2<JSONObject, JSONObject> {

    public static void register(Dispatcher2 dispatcher) {
        dispatcher.register(LiteralDecoder.decode(new byte[]{}, 37), new ParseHandler());
    }

    @Override
    public JSONObject handle(JSONObject params, CallContext callback) throws Exception {
        return parseResult(params);
    }

    public static JSONObject parseResult(JSONObject params) {
        final JSONObject root = new JSONObject();

        if (params == null) {
            putStatus(root, 1, LiteralDecoder.decode(new byte[]{}, 194), 1, 1);
            return root;
        }

        try {
            final String data = params.optString(StringDecoder.decode(new byte[]{}, 195));

            if (TextUtils.isEmpty(data)) {
                putStatus(root, 1, LiteralDecoder.decode(new byte[]{}, 239), 1, 1);
                return root;
            }

            // The tracker's JSON is returned in place of root; if the lookup throws, the error is
            // swallowed and root is returned empty, with no status fields.
            return ProgressTracker.getProgress(data);
        } catch (Throwable t) {
            //ignore
        }

        return root;
    }

    /**
     * All puts run in order inside one try, so a put that fails leaves the later keys unset; a
     * null root does nothing.
     */
    private static void putStatus(JSONObject root, int failedCount, String errorMsg, int percentage, int ret) {
        if (root == null) {
            return;
        }

        try {
            root.put(LiteralDecoder.decode(new byte[]{}, 136), failedCount);
            root.put(LiteralDecoder.decode(new byte[]{}, 21), errorMsg);
            root.put(LiteralDecoder.decode(new byte[]{}, 82), percentage);
            root.put(LiteralDecoder.decode(new byte[]{}, 234), ret);
        } catch (Exception e) {
            //ignore
        }
    }

}
