// Stand-in for the audio focus handler of the Kuaishou ad SDK (com.kwad), which is not served: the
// template page is handed it and keeps it.
package com.kwad.components.core.webview.jshandler;

import com.kwad.components.core.webview.tachikoma.TkJsHandler;

public final class AudioFocusHandler extends TkJsHandler {
}
