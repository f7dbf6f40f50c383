/*
 * Push handler whose sendEvent forwards a TachikomaStateInfo unchanged to the front end through
 * the JsPushHandler base push.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.webview.tachikoma.handlers.JsPushHandler;
import com.kwad.components.core.webview.tachikoma.models.TachikomaStateInfo;

public final class ViewEventJsHandler extends JsPushHandler {
    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 28);
    }

    public final void sendEvent(TachikomaStateInfo info) {
        super.push(info);
    }
}
