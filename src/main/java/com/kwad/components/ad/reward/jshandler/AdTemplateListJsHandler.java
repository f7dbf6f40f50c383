/*
 * Push handler that wraps a list of ad templates in an AdResultData and pushes it, as an
 * AdDataHandler.AdData, through the JsPushHandler base to the front end.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;

import com.kwad.components.core.webview.jshandler.AdDataHandler;
import com.kwad.components.core.webview.tachikoma.handlers.JsPushHandler;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.List;

import oOoOoOO.o0o0OOO.oOoOoOO.oo0oOoOO.oo0oOoOO.oo0oOoOO;

public final class AdTemplateListJsHandler extends JsPushHandler {
    @Override
    @NonNull
    public final String getKey() {
        return oo0oOoOO.oo0oOoOO(new byte[]{}, 54);
    }

    /**
     * @param templateList 要传回前端的实体
     */
    public final void sendAdTemplates(@NonNull final List<AdTemplate> templateList) {
        // Each call builds a new AdResultData around the given list, so a push carries only the
        // templates passed to that call.
        final AdResultData data = new AdResultData();
        data.setAdTemplateList(templateList);
        push(new AdDataHandler.AdData(data));
    }
}
