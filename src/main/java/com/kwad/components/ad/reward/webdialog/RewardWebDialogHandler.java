/*
 * Links the reward dialog's JS bridge to reward events. createDelegate caches the model as
 * RewardWebDialogModel, and onRewardEvent forwards events to that cached model. handlePageParams
 * tells the caller's dialog controller that the web dialog is ready. registerJsHandlers adds two
 * handlers: one relays reward-status events back into onRewardEvent, and one subscribes a listener
 * registered under one decoded name to RewardStatusManager.
 */
package com.kwad.components.ad.reward.webdialog;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.callback.RewardEvent;
import com.kwad.components.ad.reward.callback.RewardEventListener;
import com.kwad.components.ad.reward.callback.RewardStatusJsHandler;
import com.kwad.components.ad.reward.callback.RewardStatusManager;
import com.kwad.components.core.webview.jshandler.RegisterListenerCallback;
import com.kwad.components.core.webview.jshandler.RegisterListenerHandler;
import com.kwad.components.core.webview.tachikoma.TachikomaDelegate;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaDialogHandler;
import com.kwad.sdk.components.TkJsBridge;
import com.kwad.sdk.core.logger.Logger2;
import com.kwad.sdk.core.webview.JsBridgeContext;
import com.kwad.sdk.core.webview.handler.data.PageParams;
import com.textcodec.runtime.strings.StringDecoder;

import textcodec.embedded.strings.table.data.TableStringDecoder;

public final class RewardWebDialogHandler extends TachikomaDialogHandler implements RewardEventListener {
    private RewardWebDialogModel rewardModel;

    /**
     * Events that arrive before createDelegate has cached the model are dropped.
     */
    public final void onRewardEvent(RewardEvent rewardEvent) {
        RewardWebDialogModel rewardWebDialogModel = this.rewardModel;
        if (rewardWebDialogModel != null) {
            rewardWebDialogModel.handleRewardEvent(rewardEvent);
        }
    }

    @Override
    public final TachikomaDelegate createDelegate() {
        // The cast depends on the model having come from RewardWebDialog.createModel; any other
        // model type throws ClassCastException.
        this.rewardModel = (RewardWebDialogModel) this.dialogModel;
        // The duration is read at delegate creation, so later changes to the model's duration do
        // not reach the delegate.
        return new RewardWebDialogDelegate(this.rewardModel.getCallerContext(), this.rewardModel.duration, getContext());
    }

    @Override
    public final void handlePageParams(@Nullable PageParams pageParams) {
        super.handlePageParams(pageParams);
        RewardWebDialogModel rewardWebDialogModel = this.rewardModel;
        // Skips the ready signal when no model has been cached yet or the caller context is gone.
        if (rewardWebDialogModel == null || rewardWebDialogModel.getCallerContext() == null) {
            return;
        }
        this.rewardModel.getCallerContext().dialogController.onWebDialogReady();
    }

    @Override
    public final void registerJsHandlers(TkJsBridge bridge, JsBridgeContext bridgeContext) {
        super.registerJsHandlers(bridge, bridgeContext);
        bridge.registerJsHandler(new RewardStatusJsHandler(new RewardEventListener() {
            @Override
            public final void onRewardEvent(RewardEvent rewardEvent) {
                Logger2.d(StringDecoder.decode(new byte[]{}, 49), StringDecoder.decode(new byte[]{}, 46) + rewardEvent.getType());
                RewardWebDialogHandler.this.onRewardEvent(rewardEvent);
            }
        }));
        bridge.registerJsHandler(new RegisterListenerHandler(new RegisterListenerCallback() {
            @Override
            public final void onRegister(RegisterListenerHandler handler, String str) {
                if (TextUtils.equals(str, TableStringDecoder.decode(new byte[]{}, 171))) {
                    // Sends the current status first so the JS side has the state immediately,
                    // then adds the handler for later updates; other listener names are ignored.
                    handler.notifyStatus(RewardStatusManager.getInstance().getStatus());
                    RewardStatusManager.getInstance().addHandler(handler);
                }
            }
        }));
    }
}
