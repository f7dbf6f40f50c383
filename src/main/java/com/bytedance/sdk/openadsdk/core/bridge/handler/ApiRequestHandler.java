/*
 * Registers one handler instance per bridge method name, each bound to a fixed API name, and
 * forwards every call as a message to the controller. The dispatcher picks the instance by method
 * name, and the instance stamps its API name and a fixed message type onto the call's parameters.
 * The controller's reply is returned unchanged as the bridge result. All instances share the same
 * controller, so its state is what ties the separate calls together.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.stringcodec.runtime.primary.StringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import stringcodec.runtime.secondary.text.decoder.TextDecoder;

import org.json.JSONObject;

public class ApiRequestHandler extends Callback2<JSONObject, JSONObject> {
    /**
     * Fixed for the life of the instance; several method names can map to the same API name, as
     * some registrations below pass the same decoder call as the API name.
     */
    private String apiName;
    private AdInteractionController adCore;

    public ApiRequestHandler(String apiName, AdInteractionController adCore) {
        this.adCore = adCore;
        this.apiName = apiName;
    }

    /**
     * Makes 27 registrations, each creating its own handler that pairs a decoded method name with
     * a decoded API name while sharing the one controller passed in.
     */
    public static void register(Dispatcher2 dispatcher, AdInteractionController adCore) {
        dispatcher.register(TextDecoder.decode(new byte[]{}, 205), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 115), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 137), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 85), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 221), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 4), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 22), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 243), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 228), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 91), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 219), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 18), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 166), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 248), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 143), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 241), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 162), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 18), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 9), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 55), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 208), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 142), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 118), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 94), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 69), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 223), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 168), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 128), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 155), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 151), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 131), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 114), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 46), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 85), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 6), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 170), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 154), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 230), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 179), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 123), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 182), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 131), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 20), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 249), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 235), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 111), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 73), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 1), adCore));
        dispatcher.register(TextDecoder.decode(new byte[]{}, 18), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 134), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 81), new ApiRequestHandler(StringDecoder.decode(new byte[]{}, 217), adCore));
        dispatcher.register(StringDecoder.decode(new byte[]{}, 114), new ApiRequestHandler(TextDecoder.decode(new byte[]{}, 88), adCore));
    }

    @Override
    public JSONObject handle(JSONObject param, CallContext reporter) throws Exception {
        // 封装为消息交由控制器处理
        AdInteractionController.Message builder = new AdInteractionController.Message();
        // The message type is the same for every registration, so only the API name and the
        // parameters vary from one call to the next.
        builder.type = StringDecoder.decode(new byte[]{}, 154);
        builder.apiName = apiName;
        builder.params = param;
        // The parameters are passed through as received, with the fixed argument 3 alongside, and
        // whatever the controller returns becomes the bridge reply.
        return adCore.handleMessage(builder, 3);
    }
}
