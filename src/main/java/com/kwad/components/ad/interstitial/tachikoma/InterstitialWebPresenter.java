/*
 * Hosts a Tachikoma-rendered interstitial page inside the interstitial presenter lifecycle and
 * routes its callbacks into the shared pageInfo. onCreate builds the holder, onBind binds it to
 * the activity and ad result data with this presenter as the render callback, and onUnbind
 * releases it, so onCreate must run before onBind. The page reports back through callbacks: a
 * data-result JS handler marks the page ready and stores its height and style, the volume callback
 * pushes the mute state, and handleAction turns action types into ad listener calls. Several
 * callbacks are empty here, and the non-final ones can be overridden by subclasses.
 */
package com.kwad.components.ad.interstitial.tachikoma;

import androidx.annotation.Nullable;

import com.textcodec.base.util.StringDecoder;
import com.kwad.components.ad.interstitial.presenter.InterstitialPageBase;
import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.core.webview.jshandler.JsEventHandler;
import com.kwad.components.core.webview.jshandler.JsInvocation;
import com.kwad.components.core.webview.tachikoma.TachikomaHolder;
import com.kwad.components.core.webview.tachikoma.TkRenderCallback;
import com.kwad.components.core.webview.tachikoma.handlers.DataResultHandler;
import com.kwad.components.core.webview.tachikoma.handlers.ToggleHandler;
import com.kwad.components.core.webview.tachikoma.handlers.VolumeHandler;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo4;
import com.kwad.components.core.webview.tachikoma.models.TachikomaState;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.TkJsBridge;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.kwad.sdk.widget.TouchCoordsView;

import strings.obscure.runtime.decoding.TextDecoder;

public abstract class InterstitialWebPresenter extends InterstitialPageBase implements TkRenderCallback {
    /**
     * Assigned in onCreate, so it is null until then; onUnbind checks for null but onBind does
     * not.
     */
    private TachikomaHolder tachikomaHolder;

    @Override
    public void onBind() {
        super.onBind();
        // Passing this as the callback is what makes the holder call back into the handler, volume
        // and action methods below.
        tachikomaHolder.bind(getActivity(), pageInfo.mAdResultData, this);
    }

    @Override
    public TouchCoordsView getTouchCoordsView() {
        return pageInfo.touchCoordsView;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A fresh holder is built on each onCreate, replacing any earlier one without releasing it
        // here.
        tachikomaHolder = new TachikomaHolder(-1L, getContext());
    }

    @Override
    public void onUnbind() {
        super.onUnbind();
        if (tachikomaHolder != null) {
            tachikomaHolder.release();
        }
    }

    @Override
    public void onBindJsHandler(TkJsBridge componentRegistry, JsBridgeContext webViewEnv) {
        // Each page data result first reports an event for the current ad template and then stores
        // the page parameters through onPageParams.
        componentRegistry.registerJsHandler(new DataResultHandler(new DataResultHandler.DataResultListener() {
            @Override
            public final void onResult(PageParams pageParams) {
                InterstitialReporter.getInstance().report(pageInfo.mAdTemplate, 1L, 177L);
                InterstitialWebPresenter.this.onPageParams(pageParams);
            }
        }));
    }

    // Tells the page whether it should start muted.
    @Override
    public final void onVolumeHandler(VolumeHandler volumeHandler) {
        TachikomaState tachikomaState = new TachikomaState();
        // Muted is the inverse of the configured sound flag, so sound enabled true gives muted
        // false.
        tachikomaState.muted = !pageInfo.videoPlayConfig.isVideoSoundEnable();
        volumeHandler.dispatchVolume(tachikomaState);
    }

    @Override
    public void onJsEvent(JsEventHandler jsEventHandler) {
    }

    @Override
    public final void onToggleHandler(ToggleHandler toggleHandler) {
    }

    @Override
    public final void onTemplateReady(AdTemplate adTemplate) {
    }

    @Override
    public final void onStateChanged(TachikomaState tachikomaState) {
    }

    @Override
    public void onInfoChanged(TachikomaInfo4 tachikomaInfo) {
    }

    @Override
    public void onWebClosed(WebCloseStatus webCloseStatus) {
    }

    // Forwards ad lifecycle actions reported by the page to the ad listener.
    @Override
    public final void handleAction(JsInvocation.Action action) {
        // When pageInfo or its ad listener is missing, every action is silently ignored.
        if (!(pageInfo == null || pageInfo.adListener == null)) {
            String str = action.actionType;
            // The start value 65535 matches no case in the second switch, so an unknown action
            // type reaches the default branch and does nothing.
            char c = 65535;
            // The hash only narrows the candidates; each case still confirms with equals because
            // different strings can share a hash, and a hash hit whose text differs leaves c
            // unchanged.
            switch (str.hashCode()) {
                case -2079474009:
                    if (str.equals(TextDecoder.decode(new byte[]{}, 66))) {
                        c = 4;
                        break;
                    }
                    break;
                case -1929947611:
                    if (str.equals(StringDecoder.decode(new byte[]{}, 254))) {
                        c = 0;
                        break;
                    }
                    break;
                case -1228923142:
                    if (str.equals(TextDecoder.decode(new byte[]{}, 79))) {
                        c = 3;
                        break;
                    }
                    break;
                case 1609027339:
                    if (str.equals(StringDecoder.decode(new byte[]{}, 57))) {
                        c = 2;
                        break;
                    }
                    break;
                case 1852274314:
                    if (str.equals(TextDecoder.decode(new byte[]{}, 49))) {
                        c = 1;
                        break;
                    }
                    break;
            }
            // Indices map to listener calls: 0 show, 1 click, 2 page dismiss, 3 closed, 4 skipped;
            // each returns right after one call.
            switch (c) {
                case 0:
                    pageInfo.adListener.onAdShow();
                    return;
                case 1:
                    pageInfo.adListener.onAdClicked();
                    return;
                case 2:
                    pageInfo.adListener.onPageDismiss();
                    return;
                case 3:
                    pageInfo.adListener.onAdClosed();
                    return;
                case 4:
                    pageInfo.adListener.onSkippedAd();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final void onPageParams(@Nullable PageParams pageParams) {
        // The page is flagged ready before its height and style are stored in pageInfo.
        pageInfo.pageReady = true;
        pageInfo.setPageParams(pageParams.pageHeight, pageParams.pageStyle);
    }

}
