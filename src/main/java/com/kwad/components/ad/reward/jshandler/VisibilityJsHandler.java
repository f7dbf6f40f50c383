/*
 * Push handler that turns a visibility flag into a StatusInfo2 and pushes it to the front end
 * through the JsPushHandler base.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handlers.JsPushHandler;
import com.kwad.sdk.core.response.model.BaseJsonModel;

public final class VisibilityJsHandler extends JsPushHandler {

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 203);
    }

    public final void sendStatus(boolean isViable) {
        final StatusInfo2 info = new StatusInfo2();
        // The flag is sent as an int: true becomes 1 and false becomes 0.
        info.status = isViable ? 1 : 0;
        push(info);
    }

    @KsJson
    public static class StatusInfo2 extends BaseJsonModel {
        public int status;
    }
}
