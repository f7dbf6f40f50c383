// Stand-in for the Kuaishou ad SDK's (com.kwad) listener of a page's close call, which is not served.
package com.kwad.components.core.webview.jshandler.actions;

public interface DismissListener {
    void onDismiss();
}
