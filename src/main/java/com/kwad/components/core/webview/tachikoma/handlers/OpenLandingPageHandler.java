/*
 * Opens a landing page from a JS call. handle builds an AdTemplate from an embedded JSON string
 * when one is present and opens it if it has ads; otherwise it opens the template given at
 * construction. openLandingPage launches SmallApp with the host view's context, page type 1, jumps
 * allowed, reporting on and no dialog.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.kwad.components.core.page.smallapp.SmallApp;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.WebViewHost;
import com.kwad.sdk.core.webview.model.JsCallback;
import com.kwad.sdk.core.webview.model.JsHandler;

import strguard.runtime.core.codec.impl.StringDecoder;

import org.json.JSONObject;

public final class OpenLandingPageHandler implements JsHandler {
    public final WebViewHost hostBridge;
    private AdTemplate mAdTemplate;

    public OpenLandingPageHandler(@NonNull WebViewHost webViewHost, @NonNull AdTemplate mAdTemplate) {
        this.hostBridge = webViewHost;
        this.mAdTemplate = mAdTemplate;
    }

    private void openLandingPage(AdTemplate adTemplate) {
        // This mutates the template passed in, so the fallback mAdTemplate stays marked force-jump
        // for later calls.
        adTemplate.mIsForceJumpLandingPage = true;
        SmallApp.open(new SmallApp.LaunchParams(hostBridge.view.getContext())
                .setAdTemplate(adTemplate)
                .setPageType(1)
                .setAllowJump(true)
                .setNeedReport(true)
                .setShowDialog(false));
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        try {
            final JSONObject jsonObject = new JSONObject(params);
            final AdTemplate adTemplate = new AdTemplate();
            final String jsonKey = com.strguard.runtime.util.StringDecoder.decode(new byte[]{}, 116);
            // When the key is absent, adTemplate stays freshly constructed, and the fallback is
            // used below.
            if (jsonObject.has(jsonKey)) {
                String adTemplateString = jsonObject.getString(StringDecoder.decode(new byte[]{}, 235));
                // The value is read as a string holding JSON, so it is parsed a second time into
                // an object.
                JSONObject adTemplateJson = new JSONObject(adTemplateString);
                adTemplate.parseJson(adTemplateJson);
            }
            // An empty adInfoList, for example when nothing was embedded, selects the
            // constructor's mAdTemplate.
            if (adTemplate.adInfoList.size() != 0) {
                openLandingPage(adTemplate);
            } else {
                openLandingPage(mAdTemplate);
            }
            // Success is reported only after the open call returns. Bad JSON or any other
            // exception is logged, and the callback is not called.
            callback.onSuccess(null);
        } catch (Exception e) {
            Logger2.printStackTrace(e);
        }
    }

    @NonNull
    @Override
    public final String getKey() {
        return com.strguard.runtime.util.StringDecoder.decode(new byte[]{}, 170);
    }

    @Override
    public final void onDestroy() {

    }
}
