// Stand-in for the settings request of the Kuaishou ad SDK (com.kwad), which is not served: the SDK
// fetches its settings from its own server when it starts, which never happens here (there is no
// server), so no callback is ever called and none is kept.
package com.kwad.components.core.request;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.SdkConfigData;

public final class ConfigRequester {
    private ConfigRequester() {
    }

    public static void registerCallback(ConfigCallback callback) {
    }

    public interface ConfigCallback {
        void onConfigLoaded(@NonNull SdkConfigData sdkConfigData);

        void onConfigFailed();
    }
}
