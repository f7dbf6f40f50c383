/*
 * Push handler that registers itself as a state listener on the presenter context's
 * PlayableController at construction and pushes each JsCallResult it receives to the front end.
 * onDestroy runs the base cleanup, then unregisters from the controller and drops it, so later
 * state changes no longer reach this handler.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.OO.OoOO.o.OO;
import com.kwad.components.ad.reward.RewardPresenterContext;
import com.kwad.components.core.playable.PlayableController;
import com.kwad.components.core.webview.jshandler.PlayableStateReporter;
import com.kwad.components.core.webview.tachikoma.handlers.JsPushHandler;

public final class PlayableStateJsHandler extends JsPushHandler implements PlayableStateReporter.Listener {

    @Nullable
    private PlayableController playableListener;

    /**
     * If the context has no playable controller, nothing is registered here.
     */
    public PlayableStateJsHandler(RewardPresenterContext context) {
        playableListener = context.playableController;
        if (playableListener != null) {
            playableListener.addStateListener(this);
        }
    }

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 195);
    }

    @Override
    public final void onStateChanged(PlayableStateReporter.JsCallResult jsCallResult) {
        push(jsCallResult);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (playableListener != null) {
            playableListener.removeStateListener(this);
            // Nulling the field makes a second onDestroy skip the controller.
            playableListener = null;
        }
    }
}
