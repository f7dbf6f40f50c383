// Stand-in for JsVisibilityHandler of the Kuaishou ad SDK (com.kwad), which is not served: the web
// card's handler that the card tells of its hiding, with the model of its visibility. What the card's
// script is told is the SDK's page protocol, which is not rebuilt.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.sdk.core.response.model.BaseJsonModel;

public class JsVisibilityHandler extends TkJsHandler {
    public void notifyWillHide() {
    }

    public void notifyHidden() {
    }

    public static class VisibilityParams extends BaseJsonModel {
        public int visibility;
    }
}
