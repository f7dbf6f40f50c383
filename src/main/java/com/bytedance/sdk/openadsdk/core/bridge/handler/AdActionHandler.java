/*
 * Bridges named calls from a web page to an ad controller. register binds three decoded method
 * names, each to its own handler that carries a decoded action string. handle compares that action
 * with three decoded values to pause the ad, resume it, or apply a clamped count. The controller
 * is held weakly, so a handler that outlives it returns an empty JSON object. clampCount is
 * static: it bounds a requested count by the model's limit and forces zero when skipping is
 * enabled.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import com.strings.decoder.secondary.SecondaryStringDecoder;
import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.AdWebController;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings;

import java.lang.ref.WeakReference;

import strings.encoded.decoder.primary.impl.PrimaryStringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class AdActionHandler extends Callback2<JSONObject, JSONObject> {

    /**
     * Held weakly so a registered handler does not keep the controller alive, which means every
     * call has to check it again.
     */
    private final WeakReference<AdWebController> adRef;
    private final String action;

    public AdActionHandler(AdWebController ad, String action) {
        adRef = new WeakReference<>(ad);
        this.action = action;
    }

    public static void register(Dispatcher2 dispatcher, AdWebController ad) {
        dispatcher.register(
                SecondaryStringDecoder.decode(new byte[]{}, 173),
                new AdActionHandler(ad, SecondaryStringDecoder.decode(new byte[]{}, 238)));

        dispatcher.register(
                PrimaryStringDecoder.decode(new byte[]{}, 161),
                new AdActionHandler(ad, PrimaryStringDecoder.decode(new byte[]{}, 31)));

        dispatcher.register(
                SecondaryStringDecoder.decode(new byte[]{}, 229),
                new AdActionHandler(ad, PrimaryStringDecoder.decode(new byte[]{}, 113)));
    }

    @Override
    public JSONObject handle(JSONObject request, CallContext chain) throws Exception {
        JSONObject result = new JSONObject();

        // When the controller has been collected, the caller gets an empty result instead of an
        // error.
        if (adRef.get() == null) {
            return result;
        }

        AdWebController ad = adRef.get();
        AdModel adInfo = ad.getAdModel();

        if (action.equals(SecondaryStringDecoder.decode(new byte[]{}, 133))) {
            ad.pauseAd();
        } else if (action.equals(SecondaryStringDecoder.decode(new byte[]{}, 101))) {
            try {
                // A missing flag defaults to 1, so enabling is the default and only an explicit
                // other value turns it off.
                boolean enable = (request.optInt(
                        PrimaryStringDecoder.decode(new byte[]{}, 134), 1) == 1);
                // A missing count defaults to -1, which clampCount reads as "use the model's
                // limit".
                int count = request.optInt(PrimaryStringDecoder.decode(new byte[]{}, 68), -1);
                count = clampCount(adInfo, count);
                // Stays -1 when disabled, but the clamped count is still written to the reply.
                int result_code = -1;
                if (enable) {
                    ad.applyCount(count);
                    result_code = 0;
                }
                result.put(SecondaryStringDecoder.decode(new byte[]{}, 42), result_code);
                result.put(SecondaryStringDecoder.decode(new byte[]{}, 111), count);
            } catch (JSONException e) {
                LogUtils.logException(e);
            }
        } else if (action.equals(SecondaryStringDecoder.decode(new byte[]{}, 29))) {
            ad.resumeAd();
        }
        return result;
    }

    /**
     * Example: with limit 5, a count of 8 gives 5 and a count of -1 gives 5. A count of 3 with
     * limit -1 stays 3, since a negative limit means no cap. A count of -1 with limit -1 gives 0.
     * A null model sets the limit to 0, so any count becomes 0.
     */
    public static int clampCount(AdModel adInfo, int count) {
        int max;
        if (adInfo != null) {
            max = adInfo.getLimitAdCount();
        } else {
            max = 0;
        }
        if (count >= 0 && max >= 0) {
            count = Math.min(count, max);
        } else if (count < 0) {
            count = max >= 0 ? max : 0;
        }
        // Whatever the bounds produced, skip being enabled for the model overrides it to 0.
        return !AdSettings.isSkipEnabled(adInfo) ? count : 0;
    }
}
