// Stand-in for the app settings service of the Kuaishou ad SDK (com.kwad), which is not served.
package com.kwad.sdk.service.api;

public interface AppConfigService {
    boolean isCacheConfigEnabled();

    boolean isScreenConfigEnabled();

    int getSchemeIntentFlags(String scheme);
}
