// Stand-in for the app state listener of the Kuaishou ad SDK (com.kwad), which is not served: told
// when an app is installed.
package com.kwad.sdk.app;

public interface AppStateListener {
    void onPackageInstalled(String packageName);
}
