/*
 * Reads a touch-area rectangle from a bridge request and passes it, with a region id, to the ad
 * controller. The handler is registered as one shared instance. handle takes the coordinates from
 * a nested object but the region id from the top level, and it always returns an empty JSON
 * object.
 */
package com.bytedance.sdk.openadsdk.jsb.handler;

import com.OO.OoOO.o.StringDecoder;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.openadsdk.core.AdInteractionController;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class AdTouchAreaHandler extends Callback2<JSONObject, JSONObject> {

    private WeakReference<AdInteractionController> adRef;

    public AdTouchAreaHandler(AdInteractionController adRef) {
        this.adRef = new WeakReference(adRef);
    }

    public static void register(Dispatcher2 dispatcher, AdInteractionController adController) {
        dispatcher.register(StringDecoder.oo0oOoOO(new byte[]{}, 190), new AdTouchAreaHandler(adController));
    }

    @Override
    public JSONObject handle(JSONObject request, CallContext ctx) throws Exception {
        JSONObject rsp = new JSONObject();
        // If any of these is missing, the call ends with the empty response and updateTouchArea is
        // not called.
        if (adRef == null || adRef.get() == null || request == null) {
            return rsp;
        }

        // Read again because the referent can be cleared between the check above and here.
        AdInteractionController controller = adRef.get();
        if (controller == null) {
            return rsp;
        }

        final JSONObject args = request.optJSONObject(StringDecoder.oo0oOoOO(new byte[]{}, 225));
        // Without the nested object, no area is reported.
        if (args == null) {
            return rsp;
        }

        // optDouble returns NaN for a missing or non-numeric key, so a partial object passes NaN
        // for that dimension to the controller instead of failing.
        float x = (float) args.optDouble(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder.oo0oOoOO(new byte[]{}, 52));
        float y = (float) args.optDouble(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder.oo0oOoOO(new byte[]{}, 180));
        float width = (float) args.optDouble(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder.oo0oOoOO(new byte[]{}, 188));
        float height = (float) args.optDouble(oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.StringDecoder.oo0oOoOO(new byte[]{}, 158));

        // Read from the top-level request, not from the nested area object
        int finalRegionId = request.optInt(StringDecoder.oo0oOoOO(new byte[]{}, 250));

        // finalRegionId is 0 when its key is absent, because optInt with no fallback returns 0.
        controller.updateTouchArea(x, y, width, height, finalRegionId);
        return rsp;
    }
}
