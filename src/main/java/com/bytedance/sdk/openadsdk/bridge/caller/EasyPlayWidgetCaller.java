/*
 * Sends easy-play widget events across a plugin boundary by packing each call into a SparseArray
 * and handing it to one shared callback. Each notify method puts its payload in slot 0 and calls
 * MiscHelper.putSparseEntries with a command code, the reserved keys -99999987 and -99999985 and
 * an expected return type. EasyPlayWidgetFunction reads key -99999987 to pick the listener method,
 * so 144103 reaches onCanRenderSuccess.
 */
package com.bytedance.sdk.openadsdk.bridge.caller;

import android.util.SparseArray;

import java.util.function.Function;

import support.bridge.api.proto.value.impl.PluginBridge;
import app.util.text.helper.MiscHelper;

import org.json.JSONObject;

public class EasyPlayWidgetCaller {

    private final Function<SparseArray<Object>, Object> callback;

    public EasyPlayWidgetCaller(Function<SparseArray<Object>, Object> callback) {
        // A null callback is replaced with PluginBridge.DEFAULT_FUNCTION so the methods below call
        // apply without a null check.
        this.callback = callback == null ? PluginBridge.DEFAULT_FUNCTION : callback;
    }

    public void notifyCanRenderFail(final JSONObject info) {
        // A capacity of 3 covers slot 0 plus the two reserved keys; it is only a sizing hint, not
        // a limit.
        SparseArray<Object> values = new SparseArray<>(3);

        MiscHelper.putSparseEntries(144104, values, -99999987, -99999985, Void.class);
        values.put(0, info);
        callback.apply(values);
    }

    public void notifyCanRenderSuccess(final JSONObject info) {
        SparseArray<Object> values = new SparseArray<>(3);

        MiscHelper.putSparseEntries(144103, values, -99999987, -99999985, Void.class);
        values.put(0, info);
        callback.apply(values);
    }

    public void notifyInfo(final JSONObject info) {
        SparseArray<Object> values = new SparseArray<>(3);

        MiscHelper.putSparseEntries(144101, values, -99999987, -99999985, Void.class);
        values.put(0, info);
        callback.apply(values);
    }

    public void notifyClose() {
        SparseArray<Object> values = new SparseArray<>(2);

        MiscHelper.putSparseEntries(144105, values, -99999987, -99999985, Void.class);
        callback.apply(values);
    }

    public JSONObject getInfo() {
        SparseArray<Object> values = new SparseArray<>(2);


        MiscHelper.putSparseEntries(144101, values, -99999987, -99999985, JSONObject.class);
        // JSONObject.class takes the place of Void.class here, so the callback's result is cast
        // and returned; a null result passes through and any other type throws ClassCastException.
        JSONObject ret = (JSONObject) callback.apply(values);
        return ret;
    }
}
