/*
 * Bridge handler that parses a fraud verification result from the call's JSON and writes it into
 * the reward presenter context, which it holds by weak reference. handle maps the parsed fraud
 * flag to a status code and copies the result code. Any exception during parsing or assignment is
 * caught and only logged, and no reply goes to the JsCallback.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.model.RewardFraudVerifyRespInfo;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public final class FraudVerifyJsHandler implements JsHandler {

    /**
     * Weak reference, so this handler does not keep the presenter context alive; it may already be
     * cleared when a call arrives.
     */
    private WeakReference<RewardPresenterContext> presenterRef;

    public FraudVerifyJsHandler(WeakReference<RewardPresenterContext> reference) {
        presenterRef = reference;
    }

    @Override
    public final void onDestroy() {

    }

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 130);
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        WeakReference<RewardPresenterContext> weakReference = presenterRef;
        RewardPresenterContext rewardPresenterContext = null;
        if (weakReference != null) {
            rewardPresenterContext = weakReference.get();
        }
        try {
            JSONObject params = new JSONObject(str);
            FraudInfo fruadInfo = new FraudInfo();
            fruadInfo.parseJson(params);
            // Status 3 when the data reports fraud and 2 otherwise; for example, isFraud() true
            // gives fraudStatus 3.
            rewardPresenterContext.fraudStatus = fruadInfo.fraudData.isFraud() ? 3 : 2;
            rewardPresenterContext.fraudCode = fruadInfo.fraudData.getCode();
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    /**
     * JSON model whose fraudData object is filled by parseJson from the call's params.
     */
    @KsJson
    public static class FraudInfo extends BaseJsonModel {
        public RewardFraudVerifyRespInfo.FraudDataInfo fraudData;
    }
}
