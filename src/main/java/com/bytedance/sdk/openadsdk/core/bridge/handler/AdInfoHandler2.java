/*
 * Answers one decoded bridge method by returning a JSON object that nests the controller's ad info
 * and SDK info under two decoded keys. register creates one handler and binds it. Each call reads
 * fresh values from the controller rather than cached ones.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.strings.decoder.secondary.SecondaryStringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdWebController;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;

import strings.encoded.decoder.primary.impl.PrimaryStringDecoder;

import org.json.JSONObject;

public class AdInfoHandler2 extends Callback2<JSONObject, JSONObject> {

    private AdModel adInfo;

    private AdWebController controller;

    public AdInfoHandler2(AdModel adInfo, AdWebController adCore) {
        this.adInfo = adInfo;
        this.controller = adCore;
    }

    public static void register(Dispatcher2 dispatcher, AdModel adInfo, AdWebController adCore){
        dispatcher.register(
                SecondaryStringDecoder.decode(new byte[]{}, 203),
                new AdInfoHandler2(adInfo, adCore));
    }

    @Nullable
    @Override
    public JSONObject handle(@NonNull JSONObject entries, @NonNull CallContext chain) throws Exception {
        // The controller is dereferenced directly, so the handler must have been built with a
        // non-null controller.
        JSONObject result = new JSONObject();
        // This local shadows the field of the same name and holds the controller's JSON, not the
        // model.
        JSONObject adInfo = controller.getAdInfo();
        result.put(PrimaryStringDecoder.decode(new byte[]{}, 212), adInfo);
        JSONObject sdkInfo = controller.getSdkInfo();
        result.put(PrimaryStringDecoder.decode(new byte[]{}, 192), sdkInfo);
        return result;
    }
}
