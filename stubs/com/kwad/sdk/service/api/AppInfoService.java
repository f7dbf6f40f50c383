// Stand-in for the app info service of the Kuaishou ad SDK (com.kwad), which is not served: the
// host app's context, registered when the SDK starts.
package com.kwad.sdk.service.api;

import android.content.Context;

public interface AppInfoService {
    Context getContext();

    boolean getStateFlag();

    boolean isContextWrapEnabled();

    boolean isDebugEnabled();

    String getApiVersion();

    int getApiVersionCode();

    String getAppId();

    String getAppName();

    /** Whether the user limits ad tracking. */
    boolean isLimitedTracking();
}
