// Stand-in for the template (TK) presenter base of the Kuaishou ad SDK's (com.kwad) reward page, which
// is not served: a presenter that shows its part of the page as a template view in its container.
// The engine is a plugin that the SDK's host fetches, and none is loaded here (see TachikomaHolder),
// so the view fails to render: the presenter and the page's render listeners are told so.
package com.kwad.components.ad.reward.presenter.tk;

import android.widget.FrameLayout;

import com.kwad.components.ad.reward.callback.RewardEvent;
import com.kwad.components.ad.reward.callback.RewardStatusManager;
import com.kwad.components.ad.reward.presenter.BasePresenter;
import com.kwad.components.core.webview.jshandler.ContainerSizeHandler;
import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.components.core.webview.tachikoma.TachikomaHolder;
import com.kwad.components.core.webview.tachikoma.models.TachikomaInfo4;
import com.kwad.components.core.webview.tachikoma.render.TkRenderListenerManager;
import com.kwad.sdk.commercial.model.WebCloseStatus;
import com.kwad.sdk.components.JsHandlerRegistry;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;

public abstract class BaseTkPresenter extends BasePresenter {
    protected TachikomaHolder tkViewHolder;

    public abstract FrameLayout getTKContainer();

    public abstract String getTKReaderScene();

    public abstract String getTkTemplateId();

    @Override
    public void onCreate() {
        tkViewHolder = new TachikomaHolder(-1L, getContext());
    }

    @Override
    public void onBind() {
        onTkRenderFail(TKRenderFailReason.TK_FILE_LOAD_ERROR);
        TkRenderListenerManager.getInstance().notifyRenderFailed(TKRenderFailReason.TK_FILE_LOAD_ERROR.name());
    }

    @Override
    public void onUnbind() {
        tkViewHolder.release();
    }

    /** The script's handlers, registered as the script starts. */
    public void registerJsHandlers(JsHandlerRegistry registry, JsBridgeContext bridgeContext) {
    }

    public void onTkRenderFail(TKRenderFailReason reason) {
    }

    public void onTkSkipVideo(TachikomaInfo4 info) {
    }

    public void fillContainerSize(ContainerSizeHandler.SizeData size) {
    }

    public void onAdTemplateUpdated(AdTemplate adTemplate) {
    }

    public boolean isFullScreenCard() {
        return false;
    }

    public void onWebClose(WebCloseStatus status) {
    }

    /** A reward event of the script updates the ad's reward status. */
    public void handleRewardEvent(RewardEvent event) {
        RewardStatusManager.getInstance().updateStatus(mAdTemplate, event);
    }
}
