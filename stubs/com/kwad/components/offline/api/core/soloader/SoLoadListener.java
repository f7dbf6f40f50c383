// Stand-in for the native-library load listener of the Kuaishou ad SDK's (com.kwad) offline
// components, which is not served: the component hears whether its libraries were loaded.
package com.kwad.components.offline.api.core.soloader;

public interface SoLoadListener {
    void onPreUpdate();

    void onLoaded();

    void onFailed(int code, Throwable error);
}
