// Stand-in for the start callback of the Kuaishou ad SDK's (com.kwad) offline components, which is
// not served: how a component tells that it started (and whether its native code came as a plugin).
package com.kwad.components.offline.api;

public interface InitCallBack {
    void onSuccess(boolean soFromPlugin);

    void onError(int errorCode);
}
