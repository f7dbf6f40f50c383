// Stand-in for the template (TK) engine's view holder of the Kuaishou ad SDK (com.kwad), which is not
// served: the engine is a plugin that the SDK's host fetches, and none is loaded here, so a template
// never renders and the page is told so; the holder keeps what the page hands it.
package com.kwad.components.core.webview.tachikoma;

import android.app.Activity;
import android.content.Context;

import com.kwad.components.ad.reward.jshandler.AdTemplateListJsHandler;
import com.kwad.components.ad.reward.page.BackPressHandleResult;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsBridgeContext;

import java.util.List;

public class TachikomaHolder {
    private final JsBridgeContext jsBridgeContext = new JsBridgeContext();
    private List<AdTemplate> adTemplates;

    public TachikomaHolder(long timeoutMs, Context context) {
    }

    public void bind(Activity activity, AdResultData adResultData, TkRenderCallback callback) {
        callback.onRenderFailed(TKRenderFailReason.TK_FILE_LOAD_ERROR);
    }

    /** No template view shows, so none takes the back press. */
    public BackPressHandleResult handleBackPress() {
        return BackPressHandleResult.NOT_HANDLED;
    }

    public JsBridgeContext getJsBridgeContext() {
        return jsBridgeContext;
    }

    /** The script registers the list's handler; no script runs, so there is none. */
    public AdTemplateListJsHandler getAdTemplateListHandler() {
        return null;
    }

    public void setAdTemplates(List<AdTemplate> adTemplates) {
        this.adTemplates = adTemplates;
    }

    public void release() {
    }
}
