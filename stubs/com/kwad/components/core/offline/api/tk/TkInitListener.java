// Stand-in for the template (TK) engine's start listener of the Kuaishou ad SDK (com.kwad), which is
// not served: where the engine's code and native code came from (1 the app, 2 a plugin), and the
// time each took.
package com.kwad.components.core.offline.api.tk;

public interface TkInitListener {
    void onInitFinished(int soSource, int offlineSource, long soLoadTime, long offlineLoadTime);
}
