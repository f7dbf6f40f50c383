// Stand-in for the template (TK) page listener of the Kuaishou ad SDK (com.kwad), which is not served:
// told when the reward page's status changes.
package com.kwad.components.core.webview.tachikoma.callback;

public interface TkPageListener {
    void onPageStatusChanged();
}
