// Stand-in for the template (TK) script's status handler of the Kuaishou ad SDK (com.kwad), which is
// not served: the page answers the script's call, and pushes each later status to it.
package com.kwad.components.core.webview.tachikoma;

import com.kwad.components.core.webview.tachikoma.models.ClientParams;

public class TkStatusHandler extends TkJsHandler {
    public final void pushStatus(ClientParams params) {
        sendResult(params);
    }
}
