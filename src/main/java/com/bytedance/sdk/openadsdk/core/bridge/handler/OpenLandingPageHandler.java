/*
 * Opens a landing page from a bridge request through TTDelegateActivity, using the Context fixed
 * at registration. The request carries a target string and an optional second string. Nothing is
 * sent back: handle returns null on every path, including after logging an error.
 */
package com.bytedance.sdk.openadsdk.core.bridge.handler;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.component.cache3.CallContext;
import com.bytedance.sdk.component.cache3.Callback2;
import com.bytedance.sdk.component.cache3.Dispatcher2;
import com.bytedance.sdk.component.utils.LogUtils;
import com.bytedance.sdk.openadsdk.core.activity.base.TTDelegateActivity;
import com.bytedance.sdk.openadsdk.core.settings.AdModel;
import com.encoded.strings.codec.StringDecoder;

import encoded.strings.runtime.table.lookup.StringResolver;

import org.json.JSONObject;

public class OpenLandingPageHandler extends Callback2<JSONObject, JSONObject> {
    private AdModel adInfo;
    private Context context;

    public OpenLandingPageHandler(Context context, AdModel adModel) {
        this.context = context;
        this.adInfo = adModel;
    }

    public static void register(Dispatcher2 dispatcher2, Context context, AdModel adModel) {
        dispatcher2.register(StringResolver.resolve(new byte[]{}, 217), new OpenLandingPageHandler(context, adModel));
    }

    @Override // com.bytedance.sdk.component.cache3.Callback2
    public JSONObject handle(@NonNull JSONObject jSONObject, @NonNull CallContext asyncCall) throws Exception {
        try {
            // optString returns an empty string for a missing key, so an absent target simply
            // skips the launch below.
            String strOptString = jSONObject.optString(StringResolver.resolve(new byte[]{}, 77));
            String strOptString2 = jSONObject.optString(StringResolver.resolve(new byte[]{}, 181));
            if (!TextUtils.isEmpty(strOptString)) {
                // The second value is optional and is passed on as an empty string when blank.
                if (TextUtils.isEmpty(strOptString2)) {
                    strOptString2 = "";
                }
                TTDelegateActivity.openLandingPage(this.context, strOptString, strOptString2);
            }
        } catch (Throwable th) {
            // A null request or a launch failure is caught here and only logged; the caller still
            // gets null.
            LogUtils.e(StringDecoder.decode(new byte[]{}, 203), new StringBuilder(StringDecoder.decode(new byte[]{}, 51)).append(th.getMessage()).toString());
            return null;
        }
        return null;
    }
}
