// Stand-in for the template (TK) engine's render failure reasons of the Kuaishou ad SDK (com.kwad),
// which is not served: why a page's template view didn't render.
package com.kwad.components.core.webview.tachikoma;

public enum TKRenderFailReason {
    /** The server's switch keeps the engine off. */
    SWITCH_CLOSE,
    /** The template, or the engine that runs it, could not be loaded. */
    TK_FILE_LOAD_ERROR
}
