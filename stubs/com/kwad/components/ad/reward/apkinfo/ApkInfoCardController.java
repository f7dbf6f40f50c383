// Stand-in for the app-info card's web controller of the Kuaishou ad SDK (com.kwad), which is not
// served: the card's web page comes from the ad service, which is not rebuilt, so its web view stays
// empty and the card's native view shows.
package com.kwad.components.ad.reward.apkinfo;

import android.view.ViewGroup;

import com.kwad.components.core.download.apk.ApkDownloadHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.view.AdBaseFrameLayout;
import com.kwad.sdk.core.webview.KsAdWebView;
import com.kwad.sdk.core.webview.handler.listener.JsBridgeListener;

public final class ApkInfoCardController {
    public ApkInfoCardController(KsAdWebView webView, ViewGroup nativeCard, ApkDownloadHelper downloadHelper,
                                 JsBridgeListener bridgeListener) {
    }

    /** The card's page tells the listener its button text; no page loads here. */
    public void setApkInfoCardListener(ApkInfoCardListener listener) {
    }

    public void bind(AdTemplate adTemplate, AdBaseFrameLayout rootContainer) {
    }

    public void destroy() {
    }
}
