/*
 * Push handler whose sendStatus forwards a TachikomaSceneInfo unchanged to the front end through
 * the JsPushHandler base push.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.kwad.components.core.webview.tachikoma.handlers.JsPushHandler;
import com.kwad.components.core.webview.tachikoma.models.TachikomaSceneInfo;

public final class ViewStatusJsHandler extends JsPushHandler {
    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 41);
    }

    public final void sendStatus(TachikomaSceneInfo info) {
        super.push(info);
    }
}
