/*
 * Lets a web page close the screen that hosts it. One decoded method name is bound to a handler
 * whose action string is fixed at registration. When that action matches a decoded value, handle
 * finishes the context as an Activity and writes a boolean under one of two decoded keys. When the
 * action does not match, the reply is an empty object.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.strings.decoder.secondary.SecondaryStringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;

import strings.encoded.decoder.primary.impl.PrimaryStringDecoder;

import org.json.JSONObject;

public class CloseActivityHandler extends Callback2<JSONObject, JSONObject> {

    private String action;
    private Context context;

    public CloseActivityHandler(String action, Context context){
        this.action = action;
        this.context = context;
    }

    public static void register(Dispatcher2 dispatcher, Context context) {
        dispatcher.register(
                PrimaryStringDecoder.decode(new byte[]{}, 159),
                new CloseActivityHandler(SecondaryStringDecoder.decode(new byte[]{}, 182), context));
    }

    @Nullable
    @Override
    public JSONObject handle(JSONObject input, CallContext chain) throws Exception {
        JSONObject output = new JSONObject();
        if (action.equals(PrimaryStringDecoder.decode(new byte[]{}, 160))) {
            // The context is cast directly, so it must be an Activity. A null context reports
            // false instead of finishing.
            if (context != null) {
                ((Activity)context).finish();
                output.put(PrimaryStringDecoder.decode(new byte[]{}, 219) , true);
            } else {
                output.put(PrimaryStringDecoder.decode(new byte[]{}, 74) , false);
            }
        }
        return output;
    }
}
