/*
 * Push handler whose sendName pushes a NameInfo carrying a preset name string to the front end
 * through the JsPushHandler base.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.OO.OoOO.o.OO;
import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.webview.tachikoma.handlers.JsPushHandler;
import com.kwad.sdk.core.response.model.BaseJsonModel;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class NameInfoJsHandler extends JsPushHandler {

    @Override
    @NonNull
    public final String getKey() {
        return OO.oo0oOoOO(new byte[]{}, 93);
    }

    public final void sendName() {
        push(new NameInfo());
    }


    /**
     * Every NameInfo starts with the same preset name, so each push sends the same payload.
     */
    @KsJson
    public static class NameInfo extends BaseJsonModel {
        public String name = oo0oOoOO.oo0oOoOO(new byte[]{}, 25);
    }
}
