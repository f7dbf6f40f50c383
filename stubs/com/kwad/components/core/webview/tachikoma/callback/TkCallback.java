// Stand-in for the template (TK) dialog's callback of the Kuaishou ad SDK (com.kwad), which is not
// served: the dialog keeps it for its script, which no engine runs here.
package com.kwad.components.core.webview.tachikoma.callback;

public interface TkCallback {
}
