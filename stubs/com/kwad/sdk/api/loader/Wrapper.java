// Stand-in for the context wrapper of the Kuaishou ad SDK's loader (com.kwad), which is not
// served: the SDK is built into the app here, not loaded as a plug-in, so there are no plug-in
// resources to wrap the context with and nothing to release.
package com.kwad.sdk.api.loader;

import android.content.Context;

public final class Wrapper {
    private Wrapper() {
    }

    public static Context wrapContextIfNeed(Context context) {
        return context;
    }

    public static void onDestroy(Context context) {
    }
}
