/*
 * Reports mute state to JS in two ways. dispatchVolume pushes a given TachikomaState through the
 * base respond. handle, after the base handling, replies directly to the callback with a new state
 * whose muted flag comes from the MuteChecker; without a checker, handle sends nothing.
 */
package com.kwad.components.core.webview.tachikoma.handlers;

import androidx.annotation.NonNull;

import com.strguard.runtime.util.StringDecoder;
import com.kwad.components.core.webview.tachikoma.models.TachikomaState;
import com.kwad.sdk.core.webview.model.JsCallback;

/**
 * 返回静音状态
 */
public final class VolumeHandler extends BaseTkHandler {
    private MuteChecker muteChecker;

    public final void setMuteChecker(MuteChecker checker) {
        this.muteChecker = checker;
    }

    public final void dispatchVolume(TachikomaState params) {
        super.respond(params);
    }

    @NonNull
    @Override
    public final String getKey() {
        return StringDecoder.decode(new byte[]{}, 131);
    }

    @Override
    public final void handle(String params, @NonNull JsCallback callback) {
        super.handle(params, callback);
        if (muteChecker != null) {
            final TachikomaState muteInfo = new TachikomaState();
            // isMuted is queried at request time, so the reply reflects the state when JS asks.
            muteInfo.muted = muteChecker.isMuted();
            callback.onSuccess(muteInfo);
        }
    }

    public interface MuteChecker {

        boolean isMuted();
    }
}
