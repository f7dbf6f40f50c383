// Stand-in for the template (TK) render listener of the Kuaishou ad SDK (com.kwad), which is not
// served: told whether a page's template view rendered.
package com.kwad.components.core.webview.tachikoma.listener;

public interface TkRenderListener {
    void onRenderFailed(String reason);

    void onRenderSuccess(String templateId, long loadTime, long renderTime, long totalTime);
}
