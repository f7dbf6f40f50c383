// Stand-in for the listener registration callback of the Kuaishou ad SDK (com.kwad), which is not
// served: told of each listener that the page's script registers, by its name.
package com.kwad.components.core.webview.jshandler;

public interface RegisterListenerCallback {
    void onRegister(RegisterListenerHandler handler, String name);
}
