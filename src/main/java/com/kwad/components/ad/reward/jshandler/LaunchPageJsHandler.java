/*
 * Bridge handler that parses a LaunchInfo flag from the call's JSON and then either passes the
 * presenter context to RewardShowHelper.finishAfterDelay or opens the ad's page through
 * AdWebViewActivityProxy with the stored context and template. onDestroy clears all three
 * references taken at construction.
 */
package com.kwad.components.ad.reward.jshandler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.ad.reward.presenter.RewardShowHelper;
import com.kwad.components.core.page.AdWebViewActivityProxy;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.BaseJsonModel;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import org.json.JSONObject;

public final class LaunchPageJsHandler implements JsHandler {

    private RewardPresenterContext presenter;

    private Context mContext;
    private AdTemplate mAdTemplate;

    public LaunchPageJsHandler(Context context, RewardPresenterContext rewardPresenterContext) {
        mContext = context;
        // The template is read from the presenter context once, here, so later changes to that
        // field are not seen by this handler.
        mAdTemplate = rewardPresenterContext.mAdTemplate;
        presenter = rewardPresenterContext;
    }

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 126);
    }

    @Override
    public final void onDestroy() {
        presenter = null;
        mContext = null;
        mAdTemplate = null;
    }

    @Override
    public final void handle(String str, @NonNull JsCallback jsCallback) {
        try {
            JSONObject params = new JSONObject(str);
            LaunchInfo emptyInfo = new LaunchInfo();
            // Parse or launch failures are caught and logged, so the bridge call itself does not
            // throw.
            emptyInfo.parseJson(params);
            handleLaunch(emptyInfo);
        } catch (Exception e) {
            Logger2.printStackTraceOnly(e);
        }
    }

    private void handleLaunch(LaunchInfo info) {
        // true takes the presenter path; false, the field's Java default, opens the web page.
        if (info.usePresenter) {
            RewardShowHelper.finishAfterDelay(presenter);
        } else {
            AdWebViewActivityProxy.launch(mContext, mAdTemplate);
        }
    }

    /**
     * JSON model for the call's params; only usePresenter is read.
     */
    @KsJson
    public static class LaunchInfo extends BaseJsonModel {
        public boolean usePresenter;
    }
}
