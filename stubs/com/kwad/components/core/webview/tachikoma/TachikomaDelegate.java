// Stand-in for the template (TK) dialog's delegate of the Kuaishou ad SDK (com.kwad), which is not
// served: what a dialog's handler hands the engine for its script, which no engine runs here.
package com.kwad.components.core.webview.tachikoma;

public class TachikomaDelegate {
}
