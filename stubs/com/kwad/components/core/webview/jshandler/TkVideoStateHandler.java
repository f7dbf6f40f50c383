// Stand-in for the template (TK) script's video state handler of the Kuaishou ad SDK (com.kwad), which
// is not served: the script plays the page's video and reports its states, which the page handles.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.tachikoma.TkJsHandler;
import com.kwad.components.core.webview.tachikoma.models.TkResult;

public class TkVideoStateHandler extends TkJsHandler {
    public void onPlayStart(TkResult result) {
    }

    public void onPlayProgress(TkResult result) {
    }

    public void onPlayEnd(TkResult result) {
    }

    public void onPlayError(TkResult result) {
    }
}
