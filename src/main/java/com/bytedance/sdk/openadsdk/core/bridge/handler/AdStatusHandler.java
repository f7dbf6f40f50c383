/*
 * Tells a bridge caller whether a live feature is usable for one ad. It combines per-call settings
 * with the bound ad's defaults and the state of the LiveController singleton. Settings and click
 * data come from the request when present and otherwise from the AdModel given at registration.
 * The result is a flat set of booleans plus a nested object holding the settings' version and
 * description. Any failure is logged, and whatever fields were already put are returned, so
 * callers can get a partial object instead of an exception.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.live.LiveController;
import com.bytedance.sdk.openadsdk.core.live.filter.SourceChecker;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.bytedance.sdk.openadsdk.core.settings.AdSettings2;
import com.bytedance.sdk.openadsdk.core.settings.ClickExtra;
import com.encoded.strings.codec.StringDecoder;

import encoded.strings.runtime.table.lookup.StringResolver;

import org.json.JSONObject;

public class AdStatusHandler extends Callback2<JSONObject, JSONObject> {
    private AdModel adInfo;

    public AdStatusHandler(AdModel adModel) {
        this.adInfo = adModel;
    }

    public static void register(Dispatcher2 dispatcher2, AdModel adModel) {
        dispatcher2.register(StringResolver.resolve(new byte[]{}, 212), new AdStatusHandler(adModel));
    }

    @Override // com.bytedance.sdk.component.cache3.Callback2
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull CallContext asyncCall) throws Exception {
        AdSettings2 adSettings2Parse;
        JSONObject jSONObject2;
        JSONObject jSONObject3 = new JSONObject();
        ClickExtra clickExtra = null;
        try {
            ClickExtra clickExtra2 = null;
            if (jSONObject != null) {
                adSettings2Parse = AdSettings2.parse(jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 120)));
                JSONObject jSONObjectOptJSONObject = jSONObject.optJSONObject(StringDecoder.decode(new byte[]{}, 34));
                if (jSONObjectOptJSONObject != null) {
                    clickExtra2 = new ClickExtra(jSONObjectOptJSONObject);
                }
                clickExtra = clickExtra2;
            } else {
                adSettings2Parse = null;
            }
            // Request values win, and the bound ad only fills in what the request left out. A
            // request with click data but no settings therefore mixes the two sources.
            if (clickExtra == null && this.adInfo != null) {
                clickExtra = this.adInfo.getClickExtra();
            }
            if (adSettings2Parse == null) {
                adSettings2Parse = this.adInfo.getSettings2();
            }
            // Missing settings count as disabled rather than causing a failure.
            boolean z = adSettings2Parse != null && adSettings2Parse.isEnabled();
            jSONObject3.put(StringDecoder.decode(new byte[]{}, 123), z);
            jSONObject3.put(StringDecoder.decode(new byte[]{}, 242), SourceChecker.hasSupportedScheme(clickExtra));
            // Only init state 2 reports true here; any other state reports false.
            jSONObject3.put(StringResolver.resolve(new byte[]{}, 248), LiveController.getInstance().getInitState() == 2);
            // Forced mode is reported true only when the settings force it and the auth state is
            // also 2, so forced settings with a different auth state report false.
            boolean z2 = adSettings2Parse != null && adSettings2Parse.isForced();
            if (z2) {
                z2 = LiveController.getInstance().getAuthState() == 2;
            }
            jSONObject3.put(StringDecoder.decode(new byte[]{}, 85), z2);
            JSONObject jSONObject4 = new JSONObject();
            // Without settings the nested object is still put, just empty, so the key is present
            // in every response that gets this far.
            if (adSettings2Parse != null) {
                jSONObject4.put(StringResolver.resolve(new byte[]{}, 169), adSettings2Parse.getVersion());
                jSONObject4.put(StringResolver.resolve(new byte[]{}, 209), adSettings2Parse.getDesc());
                jSONObject2 = jSONObject4;
            } else {
                jSONObject2 = jSONObject4;
            }
            jSONObject3.put(StringDecoder.decode(new byte[]{}, 170), jSONObject2);
        } catch (Throwable th) {
            LogUtils.e(StringResolver.resolve(new byte[]{}, 8), new StringBuilder(StringDecoder.decode(new byte[]{}, 209)).append(th.getMessage()).toString());
        }
        return jSONObject3;
    }
}
