/*
 * Routes requests from a live-streaming plugin, sent as sparse value sets, to a LiveCallback, and
 * returns a value for some of them. handle reads the request type from a reserved key. Type 3
 * reports a result code, type 2 forwards a state change and type 1 builds and sends an ad event.
 * Type 0 maps a method name to a private helper. Most helpers read argument slot 1 as a map, hand
 * it to the callback and log their own failures. Besides null, the only return values are a
 * resolved query value and a fixed integer, both reached through type 0.
 */
package com.bytedance.sdk.openadsdk.core.live.bridge;

import android.text.TextUtils;
import android.util.SparseArray;

import com.shield.text.codec.StringCipher;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.SdkCore;
import com.bytedance.sdk.openadsdk.core.query.QueryKey;
import com.bytedance.sdk.openadsdk.core.live.LivePluginManager;
import com.bytedance.sdk.openadsdk.core.live.callback.LiveCallback;
import com.bytedance.sdk.openadsdk.core.events.AdEvent;
import com.bytedance.sdk.openadsdk.eventjson.EventCallback;

import java.util.Map;
import java.util.function.Function;

import shaded.text.runtime.codec.impl.TextDecoder;
import shaded.plugin.proto.values.sparse.impl.ValueSetBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The plugin side calls this as a plain Function, so the raw argument must be a SparseArray of
 * indexed values.
 */
public class LiveJsBridgeHandler implements Function {
    /**
     * Final and set once in the constructor. Every state change, request map and finish signal
     * goes through it.
     */
    public final LiveCallback callback;

    public LiveJsBridgeHandler(LiveCallback jsBridgeCallback) {
        this.callback = jsBridgeCallback;
    }

    @Override
    public Object apply(Object target) {
        // A non-SparseArray argument throws ClassCastException here. A null argument reaches
        // handle, which returns null.
        return handle((SparseArray) target);
    }

    public Object handle(SparseArray<Object> request) {
        if (request == null) {
            return null;
        }
        // Wraps the array so its indexed slots can be read with typed getters. The cast on the
        // next line assumes the builder produces a SparseValueSet.
        PluginValueSet req = new ValueSetBuilder(request).build();
        ValueSetBuilder.SparseValueSet values = (ValueSetBuilder.SparseValueSet) req;
        // The request type is stored under a reserved key.
        switch (values.intValue(-99999987)) {
            // Example: code 1000 with no flag in slot 4 calls onStateChanged(5, null, false) and
            // then startLive(). With the flag set, live is not started. Code 1001 reports state -2
            // with the message in slot 1. Any other code does nothing.
            case 3: {
                int code = values.intValue(0);
                boolean flag = hasFlag(req, 4);
                if (1000 == code) {
                    callback.onStateChanged(5, null, flag);
                    if (!flag) {
                        callback.startLive();
                    }
                } else if (1001 == code) {
                    callback.onStateChanged(-2, values.stringValue(1), flag);
                }
                break;
            }
            case 2:
                // Slot 0 is the state, slot 1 the message and slot 2 the flag map.
                callback.onStateChanged(values.intValue(0), values.stringValue(1), hasFlag(req, 2));
                break;
            case 1:
                // Slot 0 is a boolean, slot 1 the event name, slot 2 the category and slot 3 an
                // optional string map of extra fields.
                reportEvent(values.booleanValue(0), values.stringValue(1), values.stringValue(2), values.objectValue(3,
                        Map.class));
                break;
            case 0:
                // This is the only request type whose result is returned to the plugin.
                return invokeMethod(req);
            default:
                return null;
        }
        return null;
    }

    private Object invokeMethod(PluginValueSet params) {
        String method = params.stringValue(0);
        if (TextUtils.isEmpty(method)) {
            return null;
        }
        // 65535 matches no case in the second switch, so an unknown method name returns null. The
        // hash only selects a candidate, and equals confirms it, because different strings can
        // share a hash code.
        char c = 65535;
        switch (method.hashCode()) {
            case -1828730287:
                if (method.equals(StringCipher.decode(new byte[]{}, 149))) {
                    c = 5;
                    break;
                }
                break;
            case -955478604:
                if (method.equals(TextDecoder.decode(new byte[]{}, 80))) {
                    c = 0;
                    break;
                }
                break;
            case -366799433:
                if (method.equals(TextDecoder.decode(new byte[]{}, 21))) {
                    c = 4;
                    break;
                }
                break;
            case 862273347:
                if (method.equals(StringCipher.decode(new byte[]{}, 124))) {
                    c = 6;
                    break;
                }
                break;
            case 1186389324:
                if (method.equals(StringCipher.decode(new byte[]{}, 217))) {
                    c = 1;
                    break;
                }
                break;
            case 1388496268:
                if (method.equals(StringCipher.decode(new byte[]{}, 196))) {
                    c = 2;
                    break;
                }
                break;
            case 1979487267:
                if (method.equals(TextDecoder.decode(new byte[]{}, 137))) {
                    c = 3;
                    break;
                }
                break;
        }
        switch (c) {
            case 0:
                return queryValue(params);
            case 1:
                // Returned as a boxed Integer.
                return 7010;
            case 2:
                handleToggle(params);
                break;
            case 3:
                forwardEvent(params);
                break;
            case 4:
                forwardSettings(params);
                break;
            case 5:
                forwardMap(params);
                break;
            case 6:
                finishWithFlag(params);
                break;
        }
        return null;
    }

    private void handleToggle(PluginValueSet req) {
        try {
            Map<String, String> map = req.objectValue(1, Map.class);
            // The value under the first key is parsed as an integer, and any nonzero value means
            // true: "0" gives false and "3" gives true. A null map, a missing key or non-numeric
            // text throws. The exception is logged, and the callback is not called.
            callback.onFinish(Integer.valueOf(map.get(StringCipher.decode(new byte[]{}, 95))).intValue() != 0, map.get(StringCipher.decode(new byte[]{}, 166)));
        } catch (Exception e) {
            LogUtils.error(StringCipher.decode(new byte[]{}, 178), e);
        }
    }

    private void forwardEvent(PluginValueSet req) {
        Map<String, String> map = req.objectValue(1, Map.class);
        // A missing map is dropped without calling the callback.
        if (map == null) {
            return;
        }
        callback.handleRequest(map);
    }

    /**
     * Builds the event with a fixed action. Value and tag come from the copied extra fields, and
     * optString gives "" for missing keys. The fill callback adds two fields only when their
     * source entries are non-empty. It also adds a default entry when extInfo lacks it.
     */
    public void reportEvent(boolean isV3, String tag, String label, Map<String, String> extra) {
        JSONObject json = new JSONObject();
        try {
            // With null or empty extra, json stays empty, so value and tag are sent as empty
            // strings.
            if (extra != null && !extra.isEmpty()) {
                for (Map.Entry<String, String> entry : extra.entrySet()) {
                    if (!json.has(entry.getKey())) {
                        json.putOpt(entry.getKey(), entry.getValue());
                    }
                }
            }
            new AdEvent.Builder().setEventName(tag).setCategory(label).setAction(StringCipher.decode(new byte[]{}, 25)).setValue(json.optString(StringCipher.decode(new byte[]{}, 34))).setTag(json.optString(StringCipher.decode(new byte[]{}, 81)))
                    .send(new EventCallback() {
                        @Override
                        public void fill(JSONObject extInfo) throws JSONException {
                            if (!TextUtils.isEmpty(json.optString(StringCipher.decode(new byte[]{}, 166)))) {
                                extInfo.put(StringCipher.decode(new byte[]{}, 142), json.optString(StringCipher.decode(new byte[]{}, 183)));
                            }
                            if (!TextUtils.isEmpty(json.optString(StringCipher.decode(new byte[]{}, 96)))) {
                                extInfo.put(StringCipher.decode(new byte[]{}, 231), json.optString(StringCipher.decode(new byte[]{}, 102)));
                            }
                            if (!extInfo.has(StringCipher.decode(new byte[]{}, 42))) {
                                extInfo.putOpt(StringCipher.decode(new byte[]{}, 195), StringCipher.decode(new byte[]{}, 40));
                            }
                        }
                    });
        } catch (Exception e) {
            // Any failure while building or sending is logged, and no event goes out.
            LogUtils.printThrowable(e);
        }
    }

    private void forwardSettings(PluginValueSet req) {
        try {
            Map<String, String> map = req.objectValue(1, Map.class);
            // The map is passed as read, including null.
            callback.handleCallback(map);
        } catch (Exception e) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 6), e);
        }
    }

    /**
     * The plugin info string, with some characters stripped, decides the argument shape. With the
     * matching prefix, slot 1 is an array and its first element must be an Integer. Otherwise slot
     * 1 is a map whose value under a fixed key is parsed as an integer. A bad cast or bad number
     * throws to queryValue.
     */
    private Integer extractId(PluginValueSet req) {
        String fullLink = LivePluginManager.getInstance().getPluginInfo();
        if (fullLink == null) {
            return null;
        }
        // The argument is passed as an array or as a map, depending on this value.
        if (fullLink.replaceAll(TextDecoder.decode(new byte[]{}, 72), "").startsWith(TextDecoder.decode(new byte[]{}, 25))) {
            Object[] extra = req.arrayValue(1, Object[].class);
            if (extra == null || extra.length == 0) {
                return null;
            }
            return (Integer) extra[0];
        }
        Map<?, ?> extra2 = req.objectValue(1, Map.class);
        if (extra2 == null || extra2.size() == 0) {
            return null;
        }
        return Integer.valueOf((String) extra2.get(TextDecoder.decode(new byte[]{}, 124)));
    }

    private Object queryValue(PluginValueSet req) {
        try {
            Integer id = extractId(req);
            if (id == null) {
                return null;
            }
            // The id is converted to a QueryKey, and whatever SdkCore resolves for it goes back to
            // the plugin.
            return SdkCore.getInstance().resolve(QueryKey.fromId(id.intValue()));
        } catch (Throwable th) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 236), new StringBuilder(StringCipher.decode(new byte[]{}, 146)).append(th.getMessage()).toString());
            return null;
        }
    }

    private void forwardMap(PluginValueSet req) {
        try {
            Map<String, Object> dataMap = req.objectValue(1, Map.class);
            // The map is passed as read, including null.
            callback.dispatchEvent(dataMap);
        } catch (Exception e) {
            LogUtils.error(TextDecoder.decode(new byte[]{}, 200), e);
        }
    }

    private void finishWithFlag(PluginValueSet req) {
        boolean success;
        String reason;
        try {
            // A null map throws NullPointerException on the next line. The catch below turns that
            // into a failure with the exception message.
            Map<String, Object> params = req.objectValue(1, Map.class);
            String result = (String) params.get(TextDecoder.decode(new byte[]{}, 5));
            if (result != null) {
                success = Boolean.parseBoolean(result);
                reason = success ? null : StringCipher.decode(new byte[]{}, 44);
            } else {
                success = false;
                reason = null;
            }
        } catch (Exception e) {
            LogUtils.error(StringCipher.decode(new byte[]{}, 51), e);
            reason = e.getMessage();
            success = false;
        }
        // Example: "true" gives state 2 with null reason. "false" gives -3 with a fixed reason. A
        // missing value gives -3 with null reason. The flag argument is always true.
        callback.onStateChanged(success ? 2 : -3, reason, true);
    }

    private boolean hasFlag(PluginValueSet r, int k) {
        try {
            Map map = r.objectValue(k, Map.class);
            // True only when the map has the checked key and the string form of the read value
            // parses as "true", ignoring case. A missing map gives false.
            return map != null && map.containsKey(StringCipher.decode(new byte[]{}, 56)) && Boolean.parseBoolean(String.valueOf(map.get(StringCipher.decode(new byte[]{}, 184))));
        } catch (Throwable th) {
            // Unreadable values count as an unset flag.
        }
        return false;
    }
}
